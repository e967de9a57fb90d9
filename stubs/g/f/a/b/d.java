// Stand-in for Universal Image Loader's ImageLoader singleton, under the short name the decompiled
// code uses. The callers initialise it and display through its fields.
package g.f.a.b;

import android.os.Handler;
import android.os.Looper;

public class d {
    private static d instance;

    public volatile e_2 a;        // configuration
    public volatile g_2 b;        // engine
    public g.f.a.b.r.b c = new g.f.a.b.r.b();

    public static synchronized d b() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    // The handler that displays the tasks' results: the options' own, else the main thread's.
    public static Handler a(c options) {
        return options.r != null ? options.r : new Handler(Looper.getMainLooper());
    }
}
