package ads;

/**
 * The splash's interstitial: shown as soon as it has loaded; once it closes, or if it fails to
 * load, the splash goes on.
 */
public class AdShowListener extends com.google.android.gms.ads.AdListener {
    public final AdManager adManager;

    public AdShowListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded() {
        // interstitialAd must be the ad this listener is set on. It is shown the moment it loads.
        adManager.interstitialAd.show();
    }

    @Override
    public void onAdClosed() {
        // splashStartCallback must be set before the load starts, or either outcome throws.
        adManager.splashStartCallback.onClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load goes on like a close, so the splash is not left waiting.
        adManager.splashStartCallback.onClosed();
    }
}
