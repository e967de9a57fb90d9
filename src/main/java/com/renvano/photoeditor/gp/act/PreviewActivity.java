/*
 * Shows one saved image full screen and offers several ways to share it. onCreate reads the
 * FileName extra sent by MyCreationActivity and rebuilds the path under GirlPhotoEditor/Gallery on
 * external storage. It shows the image if the file exists and wires the header and share buttons.
 * Each share handler rebuilds that same path, wraps it in an ACTION_SEND intent with a store link
 * as text and opens a chooser; four of them restrict the intent to one target app package. The add
 * button leaves through onBackPressed, which may show an interstitial before going to
 * MainActivity.
 */
package com.renvano.photoeditor.gp.act;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvano.photoeditor.gp.R;

import ads.AdManager;
import app.sticker.data.AppState;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class PreviewActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    public ImageView galleryImageView;
    public LinearLayout doneLayout;

    /**
     * Static and shared; each onCreate replaces it, and here it is shown and dismissed within the
     * same onCreate call.
     */
    public static ProgressDialog loadingDialog;
    public ImageView addButton;
    /**
     * Extras of the launching intent; the FileName key is read again at every share tap, so it
     * stays in use for the activity's whole lifetime.
     */
    public Bundle extras;
    public ImageView homeButton;
    public ImageView instaButton;
    public ImageView messengerButton;
    public TextView headerText;
    public View headerView;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public ImageView moreAppsButton;
    public RelativeLayout adLayout ;
	
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.LL_Done:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("*/*");

                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                // The path is rebuilt from the stored extra rather than kept from onCreate;
                // EXTRA_STREAM carries a file URI made by Uri.fromFile.
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + "/GirlPhotoEditor/Gallery/" + extras.get("FileName"))));
                startActivity(Intent.createChooser(sendIntent, "Share Image!"));
                return;
            // The add button has no add action here; it leaves the screen the same way as back.
            case R.id.imgButtonAdd:
                onBackPressed();
                return;
            
			default:
                return;
        
		}
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_fullview);
        adLayout   = findViewById(R.id.adtext);
        LinearLayout banner_container = findViewById(R.id.banner_container);
        banner_container.addView(AdManager.getInstance().createBannerAd(this, adLayout));
        
        // Shown here and dismissed a few lines later in the same onCreate, around the image load.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading ...");
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();


        this.doneLayout = findViewById(R.id.LL_Done);
        this.headerText = findViewById(R.id.txtHeaderName);
        this.homeButton = findViewById(R.id.imgButtonImage);
        this.addButton = findViewById(R.id.imgButtonAdd);
        this.addButton.setVisibility(View.VISIBLE);
        this.doneLayout.setVisibility(View.VISIBLE);
        this.headerText.setText("My Gallery ");
        this.headerText.setTextSize(16.0f);
        this.headerText.setGravity(17);
        this.homeButton.setColorFilter(getResources().getColor(R.color.gray_black));

        this.extras = getIntent().getExtras();
        this.galleryImageView = findViewById(R.id.imgGallerImageView);
        this.headerView = findViewById(R.id.header);
        // The same folder as MyCreationActivity's scan, joined with the bare file name passed in
        // the extra.
        File imgFile = new File(Environment.getExternalStorageDirectory().toString() + "/GirlPhotoEditor/Gallery/" + this.extras.get("FileName"));
        // A missing file leaves the image view empty; the share buttons still build intents for
        // that path.
        if (imgFile.exists()) {
            this.galleryImageView.setImageURI(Uri.fromFile(imgFile));
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
		
		
        this.addButton.setOnClickListener(this);
        this.doneLayout.setOnClickListener(this);
        // The touch handler returns false, so touches on the image are never consumed.
        this.galleryImageView.setOnTouchListener(this);

        this.whatsappButton = findViewById(R.id.imgWhatsup);
        this.facebookButton = findViewById(R.id.imgfacebook);
        this.instaButton = findViewById(R.id.imgInsta);
        this.messengerButton = findViewById(R.id.imgmessenger);
        this.moreAppsButton = findViewById(R.id.imgMoreApp);



        // The targeted share buttons differ only in MIME type and target package; setPackage
        // limits the chooser to that one app.
        this.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("*/*");
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + "/GirlPhotoEditor/Gallery/" + extras.get("FileName"))));
                startActivity(Intent.createChooser(sendIntent, "Share Image!"));
            }
        });




        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");

                sendIntent.setPackage("com.facebook.katana");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + "/GirlPhotoEditor/Gallery/" + extras.get("FileName"))));
                startActivity(Intent.createChooser(sendIntent, "Share Image!"));
            }
        });

        this.instaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");

                sendIntent.setPackage("com.instagram.android");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + "/GirlPhotoEditor/Gallery/" + extras.get("FileName"))));
                startActivity(Intent.createChooser(sendIntent, "Share Image!"));
            }
        });

        this.messengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");

                sendIntent.setPackage("com.facebook.orca");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + "/GirlPhotoEditor/Gallery/" + extras.get("FileName"))));
                startActivity(Intent.createChooser(sendIntent, "Share Image!"));
            }
        });

        // Same as the targeted buttons but with no package, so any app accepting an image share is
        // offered.
        this.moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");

                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + "/GirlPhotoEditor/Gallery/" + extras.get("FileName"))));
                startActivity(Intent.createChooser(sendIntent, "Share Image!"));
            }
        });
    }
	

    @Override
    public void onBackPressed() {
        // Same flow as in MyCreationActivity: an interstitial only when the flag is set and the
        // network is up, otherwise an immediate switch to MainActivity.
        if(AppState.showInterstitial){
            if (AdManager.getInstance().isNetworkAvailable(PreviewActivity.this)) {
            AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onClosed() {
                    // Navigation waits until the ad is closed, and the countdown restarts only on
                    // this path.
                    AppState.countdownTimer.start();
                    PreviewActivity.this.finish();
                    startActivity(new Intent(PreviewActivity.this, MainActivity.class));
                }
            });
        }else {
            PreviewActivity.this.finish();
            startActivity(new Intent(PreviewActivity.this, MainActivity.class));
        }
    }else {
            PreviewActivity.this.finish();
            startActivity(new Intent(PreviewActivity.this, MainActivity.class));
        }

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // No action is taken for any event, and returning false leaves every touch unconsumed.
        switch (event.getAction()) {
            case 0:
                break;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
