/*
 * Shows an exit screen with a native ad and three choices: quit the app, open its store page, or
 * go back. The two ad containers are found and passed to AdManager first, then each button and the
 * rating row get their listeners, so the layout must hold all five ids.
 */
package com.renvano.photoeditor.gp.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvano.photoeditor.gp.R;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {
    public LinearLayout ratingLayout;
    public Button yesButton;
    public Button noButton;

    public FrameLayout fbNativeLayout;
    public RelativeLayout adTextLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exit);

        fbNativeLayout = findViewById(R.id.fb_native);
        adTextLayout = findViewById(R.id.adtext_native);
        AdManager.getInstance().loadNativeAd(this, fbNativeLayout, adTextLayout);

        ratingLayout = findViewById(R.id.rat);
        noButton = findViewById(R.id.btn_no);

        yesButton = findViewById(R.id.btn_yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this screen and every activity below it in the task that
                // shares its affinity, which leaves the app.
                finishAffinity();
            }
        });

        ratingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This class does not override onBackPressed, so the default handling finishes
                // this screen and shows the one beneath it.
                onBackPressed();
            }
        });
    }
}
