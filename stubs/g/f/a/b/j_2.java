// Stand-in for Universal Image Loader's LoadAndDisplayImageTask, under the short name the
// decompiled code uses: loads the uri through the configured downloader and decoder at the target
// size, keeps it in the memory cache and shows it on the handler's thread. A uri that can't be
// loaded is logged and leaves the view as it is (its loading image).
package g.f.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

public class j_2 implements Runnable {
    public final g_2 a;
    public final h_2 b;
    public final Handler c;

    public j_2(g_2 engine, h_2 info, Handler handler) {
        a = engine;
        b = info;
        c = handler;
    }

    @Override
    public void run() {
        e_2 config = a.a;
        Bitmap bitmap;
        b.f.lock();
        try {
            bitmap = config.n.a(b.d);
            if (bitmap == null || bitmap.isRecycled()) {
                DisplayImageOptions decodeOptions = new DisplayImageOptions.Builder()
                        .considerExifParams(b.e.m).decodingOptions(b.e.k).build();
                bitmap = config.q.decode(new ImageDecodingInfo(b.d, b.a, b.a, b.c, b.b.getScaleType(), config.p, decodeOptions));
                if (bitmap == null) {
                    return;
                }
                if (b.e.h) {
                    config.n.put(b.d, bitmap);
                }
            }
        } catch (Exception e) {
            // IOException, or UnsupportedOperationException for a scheme the downloader doesn't know.
            g.f.a.c.c.c(e);
            return;
        } finally {
            b.f.unlock();
        }
        a(a, bitmap, b, c);
    }

    // Shows the bitmap on the handler's thread unless the view has been given another image since.
    static void a(g_2 engine, Bitmap bitmap, h_2 info, Handler handler) {
        handler.post(() -> {
            Integer viewId = info.b.b();
            if (info.d.equals(engine.e.get(viewId))) {
                engine.e.remove(viewId);
                info.e.q.a(bitmap, info.b);
            }
        });
    }
}
