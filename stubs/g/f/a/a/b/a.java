// Stand-in for Universal Image Loader's memory cache type (MemoryCache), under the short name the
// decompiled code uses; a(key) is the library's get(key).
package g.f.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

public interface a extends MemoryCache {
    default Bitmap a(String key) {
        return get(key);
    }
}
