package ads;

/**
 * The splash's interstitial: shown as soon as it has loaded; once it closes, or if it fails to
 * load, the splash goes on.
 */
public class AdShowListener extends g.e.b.a.a.c {
    public final AdManager adManager;

    public AdShowListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void d() {
        adManager.interstitialAd.g();
    }

    @Override
    public void a() {
        adManager.splashStartCallback.onClosed();
    }

    @Override
    public void b(int errorCode) {
        adManager.splashStartCallback.onClosed();
    }
}
