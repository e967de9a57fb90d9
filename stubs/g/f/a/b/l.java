// Stand-in for Universal Image Loader's ProcessAndDisplayImageTask (package-private in the
// library): runs the options' post-processor on a cached bitmap and shows the result.
package g.f.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

public class l implements Runnable {
    public final g_2 engine;
    public final Bitmap bitmap;
    public final h_2 imageLoadingInfo;
    public final Handler handler;

    public l(g_2 engine, Bitmap bitmap, h_2 info, Handler handler) {
        this.engine = engine;
        this.bitmap = bitmap;
        imageLoadingInfo = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        j_2.runTask(engine, imageLoadingInfo.options.postProcessor.process(bitmap), imageLoadingInfo, handler);
    }
}
