// Stand-in for Universal Image Loader's LRU memory cache of a byte size, under the short name the
// decompiled code uses; hands on to the library's LruMemoryCache.
package g.f.a.a.b.b;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class b extends LruMemoryCache implements g.f.a.a.b.a {
    public b(int maxSize) {
        super(maxSize);
    }
}
