// Stand-in for the Google Mobile Ads SDK's InitializationStatus (an interface in the SDK; a
// plain class here, which MobileAds makes). Nothing reads it: its arrival is the news.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
