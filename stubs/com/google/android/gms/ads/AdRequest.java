// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads 19.x); built by
// new AdRequest.Builder().build(). It carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
