// Stand-in for Universal Image Loader's disk cache type (DiskCache), under the short name the
// decompiled code uses.
package g.f.a.a.a;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

public interface a extends DiskCache {
}
