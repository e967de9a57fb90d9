// Stand-in for the Google Mobile Ads SDK's AdListener (play-services-ads 19.x). Every callback
// does nothing unless overridden; all come on the main thread:
//   onAdLoaded()                    the ad loaded (InterstitialAd.isLoaded() is now true)
//   onAdFailedToLoad(int errorCode) the ad failed to load
//   onAdClosed()                    the shown ad closed (InterstitialAd.isLoaded() is false again)
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The shown ad was closed. */
    public void onAdClosed() {
    }

    /** Loading failed with the given error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad loaded and can be shown. */
    public void onAdLoaded() {
    }
}
