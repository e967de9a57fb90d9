// Stand-in for Universal Image Loader's hash-code file name generator, under the short name the
// decompiled code uses; hands on to the library's HashCodeFileNameGenerator.
package g.f.a.a.a.c;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class b extends HashCodeFileNameGenerator implements a {
}
