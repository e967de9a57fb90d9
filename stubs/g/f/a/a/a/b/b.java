// Stand-in for Universal Image Loader's unlimited disk cache, under the short name the decompiled
// code uses; hands on to the library's UnlimitedDiskCache.
package g.f.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

public class b extends UnlimitedDiskCache implements g.f.a.a.a.a {
    public b(File cacheDir, File reserveDir, g.f.a.a.a.c.a nameGenerator) {
        super(cacheDir, reserveDir, nameGenerator);
    }
}
