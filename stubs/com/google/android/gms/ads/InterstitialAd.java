// Stand-in for the ad SDK's InterstitialAd, under the short name the decompiled code uses. No
// network and no ad UI: a load completes on the main thread after the current message (so a
// listener set right after c() still hears it) and reports d(); g() "shows" a loaded ad, which
// then closes at once: the listener hears a() on the main thread.
package g.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l {
    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    String unitId;
    c listener;
    boolean loaded;
    boolean loading;

    public l(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void e(String unitId) {
        this.unitId = unitId;
    }

    /** Starts loading; the listener's d() follows on the main thread. */
    public void c(e_2 request) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }

    /** Sets the listener. */
    public void d(c listener) {
        this.listener = listener;
    }

    /** Loaded and not yet shown? */
    public boolean a() {
        return loaded;
    }

    /** Loading? */
    public boolean b() {
        return loading;
    }

    /** Shows the loaded ad; it closes at once and the listener's a() follows on the main thread. */
    public void g() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }
}
