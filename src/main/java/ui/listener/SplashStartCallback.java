/*
 * Ad-close callback for the splash screen: restarts the shared countdown timer and opens the main
 * screen.
 */
package ui.listener;

import android.content.Intent;

import com.renvano.photoeditor.gp.act.MainActivity;
import com.renvano.photoeditor.gp.act.SplashActivity;

import ads.AdManager;
import app.sticker.data.AppState;

public class SplashStartCallback implements AdManager.AdCallback {
    public final SplashActivity activity;

    public SplashStartCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        AppState.countdownTimer.start();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing the splash keeps Back from returning to it.
        activity.finish();
    }
}
