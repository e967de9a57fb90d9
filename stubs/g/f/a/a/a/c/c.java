// Stand-in for Universal Image Loader's MD5 file name generator, under the short name the
// decompiled code uses; hands on to the library's Md5FileNameGenerator.
package g.f.a.a.a.c;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator implements a {
}
