/*
 * Splash screen that starts the ads SDK and creates and starts the shared AppState.countdownTimer,
 * so the first interstitial is held back for AppState.timeoutMillis from launch. About 2.5 seconds
 * later it checks the network. When offline it opens MainActivity and finishes. When online it
 * hands the activity to AdManager through a SplashStartCallback and begins loading an interstitial
 * with an AdShowListener, and this code opens no next screen on that path.
 */
package com.renvano.photoeditor.gp.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import com.renvano.photoeditor.gp.R;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import ui.listener.SplashStartCallback;
import ads.AdManager;
import ads.AdNoOpListener;
import ads.AdShowListener;
import app.sticker.data.AppState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initStatus) {

            }
        });

        // Ticks come about once a second and keep the flag false while time remains; only onFinish
        // sets it true, so interstitials are allowed only after a full timeout since the last
        // start().
        AppState.countdownTimer = new CountDownTimer(AppState.timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppState.showInterstitial = false;

            }

            @Override
            public void onFinish() {
                AppState.showInterstitial = true;
            }
        };
        AppState.countdownTimer.start();

        //Ads splash
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity activity = SplashActivity.this;
                // Left with back before the delay ended: nothing more to open.
                if (activity.isFinishing()) {
                    return;
                }
                // Offline: MainActivity is started and the splash is finished, so back does not
                // return to it.
                if (!AdManager.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else {
                    AdManager adManager = AdManager.getInstance();
                    // These AdManager singleton fields are set before the load, so the listener
                    // attached below works with this activity, ad and request.
                    adManager.splashStartCallback = new SplashStartCallback(activity);
                    MobileAds.initialize(activity, new AdNoOpListener(adManager));
                    adManager.interstitialAd = new InterstitialAd(activity);
                    adManager.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    AdRequest adRequest = adManager.adRequest = new AdRequest.Builder().build();
                    adManager.interstitialAd.loadAd(adRequest);
                    adManager.interstitialAd.setAdListener(new AdShowListener(adManager));
                }
            }
        }, 2500);
    }

}
