// Stand-in for Universal Image Loader's ImageLoadingInfo, under the short name the decompiled code
// uses.
package g.f.a.b;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.concurrent.locks.ReentrantLock;

public class h_2 {
    public final String a;                    // uri
    public final g.f.a.b.q.b b;               // view
    public final g.f.a.b.m.e_2 c;             // target size
    public final String d;                    // memory cache key
    public final c e;                         // options
    public final ReentrantLock f;             // lock of the uri

    public h_2(String uri, g.f.a.b.q.b aware, g.f.a.b.m.e_2 targetSize, String memoryCacheKey, c options,
               g.f.a.b.r.b listener, ImageLoadingProgressListener progressListener, ReentrantLock lock) {
        a = uri;
        b = aware;
        c = targetSize;
        d = memoryCacheKey;
        e = options;
        f = lock;
    }
}
