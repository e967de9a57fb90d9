/*
 * Click handler that returns to the main screen and dismisses the dialog. When interstitials are
 * enabled and the network is up, navigation waits until the ad closes, after the countdown timer
 * restarts; otherwise it happens at once.
 */
package ui.listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renvano.photoeditor.gp.act.GirlMainActivity;
import com.renvano.photoeditor.gp.act.MainActivity;

import ads.AdManager;
import app.sticker.data.AppState;

public class OpenMainListener implements View.OnClickListener {
    public final GirlMainActivity activity;
    public final Dialog dialog;

    public OpenMainListener(GirlMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (AppState.showInterstitial) {
            // Without a network the ad is skipped and navigation falls through to the immediate
            // path.
            if(AdManager.getInstance().isNetworkAvailable(activity)){
                AdManager.getInstance().showInterstitial(activity, new AdManager.AdCallback() {
                    @Override
                    public void onClosed() {
                        AppState.countdownTimer.start();
                        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                // Returning here stops the immediate navigation below, so the main screen opens
                // only once, from onClosed.
                return;
            }
            intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        } else {
            intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        }
        // CLEAR_TOP finishes any activities above an existing main-screen instance instead of
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
