// Stand-in for Universal Image Loader's ImageLoader singleton, whose configuration and engine the
// library keeps private. The callers initialise it and display through its fields.
package g.f.a.b;

import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class d {
    private static d instance;

    public volatile e_2 configuration;
    public volatile g_2 engine;
    public SimpleImageLoadingListener defaultListener = new SimpleImageLoadingListener();

    public static synchronized d getInstance() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    // The handler that displays the tasks' results: the options' own, else the main thread's.
    public static Handler defineHandler(c options) {
        // Ignores isSyncLoading, for which the library gives no handler.
        return options.handler != null ? options.handler : new Handler(Looper.getMainLooper());
    }
}
