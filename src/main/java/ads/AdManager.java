package ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Keeps the app's interstitials: the splash's own ad, and one preloaded ad that the other screens
 * show between two steps. Every caller's callback runs once, when the ad closes, or at once when
 * no ad is ready.
 */
public class AdManager {
    /**
     * Created on first call to getInstance; every screen shares this one instance, and so shares
     * the one pending callback.
     */
    public static AdManager instance;
    public static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public AdCallback splashStartCallback;
    /**
     * At most one caller waits at a time; a later showInterstitial replaces an earlier callback
     * that has not run yet.
     */
    public AdCallback callback;
    public InterstitialAd interstitialAd;
    public InterstitialAd preloadedAd;
    public AdRequest adRequest;

    public interface AdCallback {
        void onClosed();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo gives null when there is no network at all, which counts as
        // offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void initializeAd(Activity activity) {
        MobileAds.initialize(activity, new AdNoOpListener(this));
    }

    /**
     * Loads the ad the other screens show. When it closes, the waiting callback runs and is
     * cleared, and the next ad starts loading.
     */
    public void loadInterstitialAd(Activity activity) {
        // Each call replaces the earlier preloaded ad, and with it that ad's listener.
        preloadedAd = new InterstitialAd(activity);
        preloadedAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
        adRequest = new AdRequest.Builder().build();
        preloadedAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // The waiting screen goes on first. The reload follows, so the next screen can
                // find an ad ready.
                runCallback();
                preloadedAd.loadAd(adRequest);
            }
        });
        preloadedAd.loadAd(adRequest);
    }

    public void runCallback() {
        // The callback is cleared before it runs. A callback that shows another ad can then set
        // its own without it being wiped, and no callback runs twice.
        AdCallback pending = callback;
        callback = null;
        if (pending != null) {
            pending.onClosed();
        }
    }

    public void showInterstitial(Activity activity, AdCallback adCallback) {
        // Set before show(), because onAdClosed reads it only when the ad closes.
        callback = adCallback;
        if (preloadedAd != null && preloadedAd.isLoaded()) {
            preloadedAd.show();
        } else {
            // With no loaded ad, the caller goes on at once instead of waiting.
            runCallback();
        }
    }

    /**
     * Shows the ad a second later, so that what the screen just did stays in sight a moment.
     */
    public void showInterstitialWithDelay(final Activity activity, final AdCallback adCallback) {
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitial(activity, adCallback);
            }
        }, 1000);
    }

    /**
     * The banner stand-in: an empty view in the banner's place.
     */
    public View createBannerAd(Activity activity, RelativeLayout adContainer) {
        return placeholder(activity);
    }

    /**
     * The native ad stand-in: an empty view in the ad's frame.
     */
    public void loadNativeAd(Activity activity, FrameLayout adFrame, RelativeLayout adContainer) {
        adFrame.addView(placeholder(activity));
    }

    /**
     * An empty view of a standard banner's height (50 dp), so that the screen's own views keep
     * their room.
     */
    public static View placeholder(Activity activity) {
        View view = new View(activity);
        // The height is rounded to whole pixels. For example, density 2.75 gives 137.5, which
        // becomes 138 px.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * activity.getResources().getDisplayMetrics().density)));
        return view;
    }
}
