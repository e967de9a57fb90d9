package com.renvano.photoeditor.gp.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import com.renvano.photoeditor.gp.R;

import androidx.appcompat.app.AppCompatActivity;
import f.t.z;

import ui.listener.SplashStartCallback;
import ads.AdManager;
import ads.AdNoOpListener;
import ads.AdShowListener;
import app.sticker.data.AppState;
import g.e.b.a.a.e_2;
import g.e.b.a.a.l;
import g.e.b.a.a.x.b;
import g.e.b.a.a.x.c;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        z.R(this, new c() {
            @Override
            public void a(b initStatus) {

            }
        });

        // Ticks every second for AppState.timeoutMillis. While it runs, showInterstitial stays
        // false, and onFinish sets it true. SettingActivity restarts this same timer after an
        // interstitial closes.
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
                if (!AdManager.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else {
                    AdManager adManager = AdManager.getInstance();
                    adManager.splashStartCallback = new SplashStartCallback(activity);
                    z.R(activity, new AdNoOpListener(adManager));
                    adManager.interstitialAd = new l(activity);
                    adManager.interstitialAd.e("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    e_2 adRequest = adManager.adRequest = new e_2.a().a();
                    adManager.interstitialAd.c(adRequest);
                    adManager.interstitialAd.d(new AdShowListener(adManager));
                }
            }
        }, 2500);
    }

}
