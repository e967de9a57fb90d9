// Stand-in for Universal Image Loader's size-limited disk cache, under the short name the
// decompiled code uses; hands on to the library's LruDiskCache.
package g.f.a.a.a.b.c;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;

import java.io.File;
import java.io.IOException;

public class b extends LruDiskCache implements g.f.a.a.a.a {
    public b(File cacheDir, File reserveDir, g.f.a.a.a.c.a nameGenerator, long maxSize, int maxFileCount)
            throws IOException {
        super(cacheDir, reserveDir, nameGenerator, maxSize, maxFileCount);
    }
}
