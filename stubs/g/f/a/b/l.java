// Stand-in for Universal Image Loader's ProcessAndDisplayImageTask, under the short name the
// decompiled code uses: runs the options' post-processor on a cached bitmap and shows the result.
package g.f.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

public class l implements Runnable {
    public final g_2 a;
    public final Bitmap b;
    public final h_2 c;
    public final Handler d;

    public l(g_2 engine, Bitmap bitmap, h_2 info, Handler handler) {
        a = engine;
        b = bitmap;
        c = info;
        d = handler;
    }

    @Override
    public void run() {
        j_2.a(a, c.e.p.process(b), c, d);
    }
}
