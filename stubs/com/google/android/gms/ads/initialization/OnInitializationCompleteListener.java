// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    /** The SDK finished initialising. */
    void onInitializationComplete(InitializationStatus initStatus);
}
