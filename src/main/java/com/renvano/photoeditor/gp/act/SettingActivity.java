/*
 * Settings screen with a banner ad and three rows: rate opens this app's store page, share sends a
 * plain-text recommendation, and privacy opens Main_policy but only when a network is connected.
 * Back, from the system button or the back image, always finishes this screen and starts
 * MainActivity. When AppState.showInterstitial is set and AdManager reports a network, an
 * interstitial is shown first. When that ad closes, the shared countdown is restarted before
 * leaving.
 */
package com.renvano.photoeditor.gp.act;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renvano.photoeditor.gp.R;

import ads.AdManager;
import app.sticker.data.AppState;
import androidx.appcompat.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {

    public LinearLayout privacyLayout,rateLayout,shareLayout;
    public RelativeLayout adContainer;
    public ImageView imgBack;

    /**
     * Treats a missing active network as offline, because getActiveNetworkInfo returns null when
     * there is no default network. Here it gates the privacy screen, while the back handler asks
     * AdManager instead.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Every branch ends by finishing this activity and starting MainActivity; the branches
        // differ only in whether an interstitial comes first.
        if (AppState.showInterstitial) {
            if (AdManager.getInstance().isNetworkAvailable(this)) {
                AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
                    @Override
                    public void onClosed() {
                        // The countdown created in SplashActivity clears AppState.showInterstitial
                        // while it runs and sets it again on finish, so restarting it holds off
                        // the next interstitial until it runs out once more.
                        AppState.countdownTimer.start();
                        finish();
                        startActivity(new Intent(SettingActivity.this, MainActivity.class));
                    }
                });
            } else {
                finish();
                startActivity(new Intent(SettingActivity.this, MainActivity.class));
            }
        } else {
            finish();
            startActivity(new Intent(SettingActivity.this, MainActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        adContainer = findViewById(R.id.adtext);
        LinearLayout adView = findViewById(R.id.banner_container);
        // AdManager builds the banner view from this activity and adContainer; the result is then
        // added to banner_container.
        View banner = AdManager.getInstance().createBannerAd(this, adContainer);
        adView.addView(banner);

            privacyLayout=findViewById(R.id.privacy);
            rateLayout=findViewById(R.id.rate);
            shareLayout=findViewById(R.id.share_app);
            imgBack = findViewById(R.id.imgback);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

            rateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("WrongConstant")
                public void onClick(View v) {
                    // Targets the store app first through the market scheme, keyed by this app's
                    // package name.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SettingActivity.this.getPackageName()));
                    intent.addFlags(1208483840);
                    try {
                        SettingActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        SettingActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + SettingActivity.this.getPackageName())));
                    }
                }
            });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the app name, a fixed recommendation and a web store link
                // built from the package name.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " - Let me recommend you this application! - https://play.google.com/store/apps/details?id=" + getPackageName());
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);

            }
        });

            privacyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When online it opens the policy screen and returns; otherwise a short toast,
                    // centred on screen, asks for a connection and the user stays here.
                    if (isNetworkConnected(SettingActivity.this)) {
                        startActivity(new Intent(SettingActivity.this, Main_policy.class));
                        return;
                    }
                    Toast toast = Toast.makeText(SettingActivity.this, "Please connect to your internet", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER , 0, 0);
                    toast.show();
                }
            });

    }
}
