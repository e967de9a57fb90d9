// Stand-in for Universal Image Loader's ImageLoadingInfo (package-private in the library).
package g.f.a.b;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.concurrent.locks.ReentrantLock;

public class h_2 {
    public final String uri;
    public final ImageViewAware imageAware;
    public final ImageSize targetSize;
    public final String memoryCacheKey;
    public final c options;
    public final ReentrantLock loadFromUriLock;

    /**
     * Drops the listener and progress listener, which the library's ImageLoadingInfo keeps as
     * fields.
     */
    public h_2(String uri, ImageViewAware aware, ImageSize targetSize, String memoryCacheKey, c options,
               SimpleImageLoadingListener listener, ImageLoadingProgressListener progressListener, ReentrantLock lock) {
        this.uri = uri;
        imageAware = aware;
        this.targetSize = targetSize;
        this.memoryCacheKey = memoryCacheKey;
        this.options = options;
        loadFromUriLock = lock;
    }
}
