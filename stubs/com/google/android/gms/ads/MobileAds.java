// Stand-in for the ad SDK's initialisation entry point (MobileAds.initialize), under the short
// name the decompiled code uses. No network: it reports the SDK ready on the main thread.
package f.t;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g.e.b.a.a.x.b;
import g.e.b.a.a.x.c;

public class z {

    /** Initialises and calls listener.a(status) later on the main thread. */
    public static void R(Context context, final c listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new b());
            }
        });
    }
}
