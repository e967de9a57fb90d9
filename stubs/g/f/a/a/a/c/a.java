// Stand-in for Universal Image Loader's file name generator type (FileNameGenerator), under the
// short name the decompiled code uses.
package g.f.a.a.a.c;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public interface a extends FileNameGenerator {
}
