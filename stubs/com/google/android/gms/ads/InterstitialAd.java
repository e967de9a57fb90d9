// Stand-in for the Google Mobile Ads SDK's InterstitialAd (play-services-ads 19.x). No network
// and no ad UI: a load completes on the main thread after the current message (so a listener set
// right after loadAd() still hears it) and reports onAdLoaded(); show() "shows" a loaded ad, which
// then closes at once: the listener hears onAdClosed() on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    String unitId;
    AdListener listener;
    boolean loaded;
    boolean loading;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /** Starts loading; the listener's onAdLoaded() follows on the main thread. */
    public void loadAd(AdRequest request) {
        // Unlike the SDK, which throws when no ad unit id is set, loading here ignores unitId and
        // never fails.
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** Sets the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loaded and not yet shown? */
    public boolean isLoaded() {
        return loaded;
    }

    /** Loading? */
    public boolean isLoading() {
        return loading;
    }

    /** Shows the loaded ad; it closes at once and onAdClosed() follows on the main thread. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
