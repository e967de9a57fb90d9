/*
 * Shows one saved image full screen and offers buttons that share it. onCreate reads a file path
 * from the "uri" extra, keeps it as imageUri and decodes the file into outputImage. It then wires
 * six share buttons, each building an ACTION_SEND intent for that file at click time and opening a
 * chooser. Five of them pin the intent to a single app's package, while the general share button
 * leaves it open to any handler. Back and the toolbar back button may first show an interstitial
 * ad before finishing.
 */
package com.renvano.photoeditor.gp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.sticker.data.AppState;

import ads.AdManager;

import java.io.File;

public class SaveImageView extends AppCompatActivity {
    /**
     * Set in onCreate from imageUri's path; the share buttons build their own File from imageUri
     * instead of reading this field.
     */
    public File imagefile;
    public ImageView instagramButton;
    public ImageView messengerButton;
    public ImageView shareButton;
    public TextView titleText;
    public ImageView twitterButton;
    /**
     * Raw string from the "uri" extra; MySaveActivity puts a plain file path here.
     */
    public String uristr;
    public Uri imageUri = null;
    public ImageView backButton;
    public ImageView facebookButton;
    public ImageView outputImage;
    public ImageView doneButton;
    public ImageView whatsappButton;


    @Override
    public void onBackPressed() {
        // Same ad gate as the gallery screen: the shared flag must be on and a network available,
        // otherwise finish immediately.
        if (AppState.showInterstitial && AdManager.getInstance().isNetworkAvailable(this)) {
            AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onClosed() {
                    AppState.countdownTimer.start();
                    finish();
                }

            });
        } else {
            finish();
        }
    }

    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_frame_activity_output);
        RelativeLayout adTextView = findViewById(R.id.adtext_fb);
        FrameLayout frameLayout = findViewById(R.id.native_ad_container);
        AdManager.getInstance().loadNativeAd(this, frameLayout, adTextView);
        this.whatsappButton = findViewById(R.id.Llwhtsup);
        this.titleText = findViewById(R.id.TvTitle);
        this.titleText.setText("Share Image");
        this.doneButton = findViewById(R.id.imgdone_action);
        this.backButton = findViewById(R.id.Imgback);
        // The done action is hidden, since this screen only views and shares.
        this.doneButton.setVisibility(View.GONE);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.facebookButton = findViewById(R.id.Llfb);
        this.instagramButton = findViewById(R.id.Llinsta);
        this.shareButton = findViewById(R.id.Llshare);
        this.twitterButton = findViewById(R.id.Lltwiter);
        this.messengerButton = findViewById(R.id.Llmessenger);
        this.outputImage = findViewById(R.id.Imgoutput);
        Bundle extra = getIntent().getExtras();
        // The assignment inside the condition stores the extra before the empty check; a missing
        // bundle or an empty string shows a toast with the app name and calls finish.
        if (extra == null || (this.uristr = extra.getString("uri")).equals("")) {
            Toast.makeText(this, getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            finish();

        } else {
            // Uri.parse of a plain path such as /a/b.jpg gives a Uri whose getPath returns
            // /a/b.jpg again, and every later File is built from that.
            this.imageUri = Uri.parse(this.uristr);

        }
        try {
            this.imagefile = new File(this.imageUri.getPath());
            // Decodes at full size with default options; an exception or out-of-memory error falls
            // back to setImageURI, and if that also runs out of memory the screen shows a toast
            // and finishes.
            Bitmap bitmap = BitmapFactory.decodeFile(this.imagefile.getAbsolutePath(), new BitmapFactory.Options());
            this.outputImage.setImageBitmap(bitmap);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            try {
                this.outputImage.setImageURI(this.imageUri);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_name).toString(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_SEND);
                // setPackage limits the send to that one app, so the chooser only lists that app's
                // matching activities.
                i.setPackage("com.whatsapp");
                File file = new File(imageUri.getPath());
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                // The chooser is titled with the app name, as are the intents' subject extras.
                startActivity(Intent.createChooser(i, SaveImageView.this.getString(R.string.app_name).toString()));
            }

        });
        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_SEND);
                // Same pattern as the WhatsApp button, pinned to a different package; the
                // Instagram, Twitter and Messenger buttons below repeat it too.
                i.setPackage("com.facebook.katana");
                File file = new File(imageUri.getPath());
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(i, SaveImageView.this.getString(R.string.app_name).toString()));
            }

        });
        this.instagramButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setPackage("com.instagram.android");
                File file = new File(imageUri.getPath());
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(i, SaveImageView.this.getString(R.string.app_name).toString()));
            }

        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                File file = new File(imageUri.getPath());
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(i, SaveImageView.this.getString(R.string.app_name).toString()));
            }

        });
        this.twitterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setPackage("com.twitter.android");
                File file = new File(SaveImageView.this.imageUri.getPath());
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_SUBJECT, SaveImageView.this.getResources().getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                SaveImageView.this.startActivity(Intent.createChooser(i, SaveImageView.this.getString(R.string.app_name).toString()));
            }

        });
        this.messengerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_SEND);
                // Like the other pinned buttons, the chooser opens even if this package offers no
                // matching activity, so it may show no targets.
                i.setPackage("com.facebook.orca");
                File file = new File(SaveImageView.this.imageUri.getPath());
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_SUBJECT, SaveImageView.this.getResources().getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                SaveImageView.this.startActivity(Intent.createChooser(i, SaveImageView.this.getString(R.string.app_name).toString()));
            }

        });
    }
}
