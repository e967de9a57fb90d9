// Stand-in for Universal Image Loader's LoadAndDisplayImageTask (package-private in the library):
// loads the uri through the configured downloader and decoder at the target size, keeps it in the
// memory cache and shows it on the handler's thread. A uri that can't be loaded is logged and
// leaves the view as it is (its loading image).
package g.f.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.utils.L;

public class j_2 implements Runnable {
    public final g_2 engine;
    public final h_2 imageLoadingInfo;
    public final Handler handler;

    public j_2(g_2 engine, h_2 info, Handler handler) {
        this.engine = engine;
        imageLoadingInfo = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        e_2 config = engine.configuration;
        Bitmap bitmap;
        imageLoadingInfo.loadFromUriLock.lock();
        try {
            bitmap = config.memoryCache.get(imageLoadingInfo.memoryCacheKey);
            if (bitmap == null || bitmap.isRecycled()) {
                DisplayImageOptions decodeOptions = new DisplayImageOptions.Builder()
                        .considerExifParams(imageLoadingInfo.options.considerExifParams)
                        .decodingOptions(imageLoadingInfo.options.decodingOptions).build();
                // Unlike the library, no disk cache is read or written, and no listener hears
                // start, failure or completion.
                bitmap = config.decoder.decode(new ImageDecodingInfo(imageLoadingInfo.memoryCacheKey, imageLoadingInfo.uri,
                        imageLoadingInfo.uri, imageLoadingInfo.targetSize, imageLoadingInfo.imageAware.getScaleType(),
                        config.downloader, decodeOptions));
                if (bitmap == null) {
                    return;
                }
                if (imageLoadingInfo.options.cacheInMemory) {
                    config.memoryCache.put(imageLoadingInfo.memoryCacheKey, bitmap);
                }
            }
        } catch (Exception e) {
            // IOException, or UnsupportedOperationException for a scheme the downloader doesn't know.
            L.e(e);
            return;
        } finally {
            imageLoadingInfo.loadFromUriLock.unlock();
        }
        runTask(engine, bitmap, imageLoadingInfo, handler);
    }

    // Shows the bitmap on the handler's thread unless the view has been given another image since.
    static void runTask(g_2 engine, Bitmap bitmap, h_2 info, Handler handler) {
        handler.post(() -> {
            Integer viewId = info.imageAware.getId();
            if (info.memoryCacheKey.equals(engine.cacheKeysForImageAwares.get(viewId))) {
                engine.cacheKeysForImageAwares.remove(viewId);
                info.options.displayer.display(bitmap, info.imageAware);
            }
        });
    }
}
