package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Called when the ad service has started; nothing waits on it.
 */
public class AdNoOpListener implements OnInitializationCompleteListener {
    public final AdManager adManager;

    public AdNoOpListener(AdManager adManager) {
        this.adManager = adManager;
    }

    /**
     * The status is not read, and no load waits for this call.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initStatus) {
    }
}
