/*
 * Hosts the main menu and turns a camera shot or gallery pick into a cropped, screen-sized bitmap
 * for the editor. Static fields carry state across steps: startCrop reads aspectMode to configure
 * the crop screen, and onActivityResult reads editMode and writes the loaded bitmaps into AppState
 * before opening GirlMainActivity. The path is capture or pick, then startCrop, then the
 * UCrop.REQUEST_CROP result, which fits the bitmap to the display and finishes this screen half a
 * second later. Startup also fetches update info, which may show an update dialog, and back
 * presses go through an interstitial to ExitActivity.
 */
package com.renvano.photoeditor.gp.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvano.photoeditor.gp.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import app.sticker.data.Template;
import app.sticker.data.TemplateResponse;
import app.sticker.data.AppState;

import app.sticker.ui.MainMenuFragment;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import network.api.ApiClient;
import network.api.ApiService;

public class MainActivity extends AppCompatActivity {

    /**
     * Replaced with the server's template list each time the update request returns a body.
     */
    public static List<Template> updateItems = new ArrayList<>();
    /**
     * Chooses the crop setup in startCrop: 1 is a fixed square, 2 and 3 offer portrait or
     * landscape ratio tabs, 4 is free-style.
     */
    public static int aspectMode;
    public static File cropOutputFile;
    /**
     * Camera capture target; request 100 crops and loads from this URI, so it must be set before
     * the camera is started.
     */
    public static Uri sourceUri;
    /**
     * Set in onCreate to the latest MainActivity; toasts and the crop launch go through it, so
     * crop results come back to that instance.
     */
    public static AppCompatActivity hostActivity;
    /**
     * Holds the last gallery result, assigned inside the null checks below.
     */
    public static Uri selectedUri;
    /**
     * Only values 1 and 2 lead to the editor after a crop; any other value still finishes this
     * screen.
     */
    public static int editMode;
    public String tag = "MainActivity";

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        // Camera capture result
        if (requestCode == 100) {

            // A successful capture also enters the resultCode == RESULT_OK branch below. That
            // branch does nothing for 100.
            if (resultCode == Activity.RESULT_OK) {
                // The crop screen opens first; maskBitmap is then loaded from the uncropped
                // capture and is overwritten by the cropped frame if editMode is 1 or 2.
                startCrop(sourceUri);
                loadScaledBitmap(sourceUri);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(),
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }

        }

        // UCrop.REQUEST_CROP is the crop screen started by startCrop. Requests -1 and 1 are
        // gallery picks that go on to cropping.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == -1) {

                if ((selectedUri = resultData.getData()) == null) {
                    Toast.makeText(hostActivity, "Cannot Retrieve Selected Image", Toast.LENGTH_SHORT).show();
                } else {
                    startCrop(resultData.getData());
                    loadScaledBitmap(selectedUri);
                }
            }

            if (requestCode == 1) {
                if ((selectedUri = resultData.getData()) == null) {
                    Toast.makeText(hostActivity, "Cannot Retrieve Selected Image", Toast.LENGTH_SHORT).show();
                } else {
                    startCrop(resultData.getData());
                    loadScaledBitmap(selectedUri);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The URI is the cache file startCrop passed as the output, so every crop result
                // reads the same file.
                final Uri resultUri = resultData.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                if (resultUri != null) {
                    try {
                        AppState.frameBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        // The preview is one tenth of each side of the full crop, taken before
                        // fitting; integer division truncates, so 3000x2000 gives 300x200 and
                        // 15x15 gives 1x1.
                        AppState.previewBitmap = Bitmap.createScaledBitmap(AppState.frameBitmap, ((AppState.frameBitmap.getWidth() * 10) / 100), ((AppState.frameBitmap.getHeight() * 10) / 100), false);

                        // display.getWidth and getHeight give the size used as the limit for the
                        // fitted frame.
                        Display display = getWindowManager().getDefaultDisplay();
                        int screenWidth = display.getWidth();
                        int screenHeight = display.getHeight();

                        // A landscape or square image is limited by width first. Example on a
                        // 1080x2340 display: 3000x2000 becomes 1080x720 (1080*2000/3000), and 720
                        // is under 2340, so the height step does nothing.
                        if (AppState.frameBitmap.getHeight() <= AppState.frameBitmap.getWidth()) {
                            if (AppState.frameBitmap.getWidth() > screenWidth) {
                                AppState.frameBitmap = Bitmap.createScaledBitmap(AppState.frameBitmap,
                                        screenWidth, (screenWidth * AppState.frameBitmap.getHeight() / AppState.frameBitmap.getWidth()), false);
                            }
                            if (AppState.frameBitmap.getHeight() > screenHeight) {
                                AppState.frameBitmap = Bitmap.createScaledBitmap(AppState.frameBitmap,
                                        (screenHeight * AppState.frameBitmap.getWidth() / AppState.frameBitmap.getHeight()), screenHeight, false);
                            }
                        } else {
                            // A portrait image is limited by height first. Example on 1080x2340:
                            // 2000x4000 becomes 1170x2340, then the width 1170 is over 1080, so it
                            // becomes 1080x2160 (1080*2340/1170).
                            if (AppState.frameBitmap.getHeight() > screenHeight) {
                                AppState.frameBitmap = Bitmap.createScaledBitmap(AppState.frameBitmap,
                                        (screenHeight * AppState.frameBitmap.getWidth() / AppState.frameBitmap.getHeight()), screenHeight, false);
                            }
                            if (AppState.frameBitmap.getWidth() > screenWidth) {
                                AppState.frameBitmap = Bitmap.createScaledBitmap(AppState.frameBitmap,
                                        screenWidth, (screenWidth * AppState.frameBitmap.getHeight() / AppState.frameBitmap.getWidth()), false);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(hostActivity, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both modes set the same state and open the same editor with the crop URI.
                    if (editMode == 1) {
                        AppState.maskBitmap = AppState.frameBitmap;
                        GirlMainActivity.startWithAd(hostActivity, resultUri);
                    }
                    if (editMode == 2) {
                        AppState.maskBitmap = AppState.frameBitmap;
                        GirlMainActivity.startWithAd(hostActivity, resultUri);

                    }
                    // This screen finishes half a second after a readable crop is handled, whether
                    // or not the editor was opened.
                    new Handler().postDelayed(new FinishRunnable(), 500);
                } else {
                    Toast.makeText(hostActivity, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Crop error result
        if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop.RESULT_ERROR is a result code, not a request code, so this runs for any
            // request that returns it; resultData must carry the error extra.
            final Throwable cropError = (Throwable) resultData.getSerializableExtra(UCrop.EXTRA_ERROR);
            if (cropError != null) {
                Log.e(tag, "handleCropError: ", cropError);
                Toast.makeText(hostActivity, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(hostActivity, "Unexpected error", Toast.LENGTH_SHORT).show();
            }
        }
        // Calling through last lets the base class pass results on to fragments as well.
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // permitAll stops StrictMode from flagging disk or network work on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The method is looked up by reflection because it is hidden from the public SDK; if the
        // lookup or call fails, the trace is printed and startup goes on.
        try {
            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ad SDK is initialized before the interstitial load so onBackPressed has an ad to
        // show.
        AdManager adManager = AdManager.getInstance();
        adManager.initializeAd(this);
        adManager.loadInterstitialAd(this);

        // Only exceptions thrown while building and enqueuing the request are caught here; the
        // network result comes back later through the callback.
        try {
            fetchUpdateInfo();
        } catch (Exception e) {
        }

        // Set before the menu fragment is added so any code it runs sees this instance.
        hostActivity = this;
        FragmentManager myFragmentManager = getSupportFragmentManager();
        // The menu fragment is added to MainContainer through the fragment library's transaction
        // class directly; commitInternal(false) commits without allowing state loss, as commit()
        // does.
        androidx.fragment.app.BackStackRecord myFragmentTransaction = new androidx.fragment.app.BackStackRecord(myFragmentManager);
        myFragmentTransaction.doAddOp(R.id.MainContainer, new MainMenuFragment(), null, 2);
        myFragmentTransaction.commitInternal(false);

    }

    public final void fetchUpdateInfo() {
        // The Retrofit instance lives in ApiClient and is built only on the first call; later
        // calls reuse it along with its 60-second connect, read and write timeouts.
        if (ApiClient.retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = builder.build();

            Retrofit.Builder builder2 = new Retrofit.Builder();
            // The base URL comes from the photoeditor.api.url system property and falls back to
            // the default given.
            builder2.baseUrl(System.getProperty("photoeditor.api.url", "https://api.service.example/"));
            builder2.client(okHttpClient);
            Gson gson = new Gson();
            builder2.addConverterFactory(GsonConverterFactory.create(gson));
            Retrofit retrofit = builder2.build();
            ApiClient.retrofit = retrofit;
        }
        ApiService apiService = ApiClient.retrofit.create(ApiService.class);

        Call<TemplateResponse> templateResponseCall = apiService.getVersionInfo();
        // enqueue runs the call off the main thread; Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the dialog code can touch views.
        templateResponseCall.enqueue(new Callback<TemplateResponse>() {
            @Override
            public void onResponse(Call<TemplateResponse> call, Response<TemplateResponse> response) {
                TemplateResponse templateResponse = response.body();
                // An error status has no body and offers nothing.
                if (templateResponse == null) {
                    return;
                }
                // Each entry is checked by itself, so if several versions differ from "1.1", one
                // dialog opens for each of them.
                updateItems = templateResponse.templates;
                for (int i = 0; i < updateItems.size(); i++) {
                    Template template = updateItems.get(i);

                    if (!"1.1".equals(template.version)) {
                        final Dialog dialog = new Dialog(MainActivity.this, R.style.ios_sheet_style);
                        dialog.setContentView(R.layout.update_dialog);
                        // The dialog is skipped if this screen is finishing, but its views are
                        // still filled in below.
                        if (!MainActivity.this.isFinishing()) {
                            dialog.show();
                        }
                        TextView downloadSize = dialog.findViewById(R.id.downloadsize);
                        downloadSize.setText(template.size + " MB");

                        TextView updatetitle = dialog.findViewById(R.id.updatetitle);
                        updatetitle.setText("Update " + getString(R.string.app_name) + "?");

                        TextView versionCode = dialog.findViewById(R.id.versioncode);
                        versionCode.setText(template.version_code);

                        TextView updatemore = dialog.findViewById(R.id.updatemore);
                        // If the HTML message cannot be parsed, the exception is dropped and the
                        // text view keeps its layout text. Android N and later take the compact
                        // mode flag; older versions use the one-argument form.
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                updatemore.setText(Html.fromHtml(template.message, Html.FROM_HTML_MODE_COMPACT));
                            } else
                                updatemore.setText(Html.fromHtml(template.message));
                        } catch (Exception e) {
                        }

                        TextView update = dialog.findViewById(R.id.update);
                        update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // These flags open the store in its own task, and NO_HISTORY keeps
                                // it from staying in the back stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                // If no app handles the market URI, the store web page is opened
                                // instead; the dialog is closed either way.
                                try {
                                    MainActivity.this.startActivity(intent);
                                } catch (ActivityNotFoundException goToMarket) {
                                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                                }
                                dialog.dismiss();
                            }
                        });

                        TextView nothanks = dialog.findViewById(R.id.nothanks);
                        nothanks.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<TemplateResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Opens the crop screen for the given image. Every crop overwrites the same cache file. The
     * result returns to hostActivity with request code UCrop.REQUEST_CROP.
     */
    public final void startCrop(Uri uri) {

        // The fixed name means a new crop replaces the previous output in the cache directory.
        String destinationFileName = "SampleCropImage.jpg";

        final Uri destination = Uri.fromFile(new File(getCacheDir(), destinationFileName));

        Intent uCrop = new Intent();
        Bundle uCropOptions = new Bundle();
        uCropOptions.putParcelable(UCrop.EXTRA_INPUT_URI, uri);
        uCropOptions.putParcelable(UCrop.EXTRA_OUTPUT_URI, destination);

        Bundle uCropProperites = new Bundle();

        int colorData = getResources().getColor(R.color.start_color);
        uCropProperites.putInt(UCrop.Options.EXTRA_TOOL_BAR_COLOR, colorData);
        uCropProperites.putInt(UCrop.Options.EXTRA_UCROP_COLOR_WIDGET_ACTIVE, colorData);

        // Only keys put into uCropOptions reach the crop screen; each case builds its own bundle
        // and merges it with putAll.
        switch (aspectMode) {
            // A fixed 1:1 crop, saved as JPEG at quality 100, with free-style resizing off.
            case 1: {
                uCropProperites.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1);
                uCropProperites.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1);
                uCropProperites.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                uCropProperites.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                uCropProperites.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                uCropProperites.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
                uCropOptions.putAll(uCropProperites);
                break;
            }
            // Portrait ratio tabs; the default index 2 picks the third entry, 1:2.
            case 2: {
                Bundle bundleWithAspectRatioTabs = new Bundle();
                bundleWithAspectRatioTabs.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                bundleWithAspectRatioTabs.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                bundleWithAspectRatioTabs.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                bundleWithAspectRatioTabs.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);

                ArrayList<AspectRatio> aspectRatios = new ArrayList<>();
                aspectRatios.add(new AspectRatio("3:4", 3, 4));
                aspectRatios.add(new AspectRatio("9:16", 9, 16));
                aspectRatios.add(new AspectRatio("1:2", 1, 2));
                aspectRatios.add(new AspectRatio("3:7", 3, 7));
                aspectRatios.add(new AspectRatio("9:24", 9, 24));
                // The index counts from zero into the list below, so it needs at least three
                // entries.
                bundleWithAspectRatioTabs.putInt(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 2);
                bundleWithAspectRatioTabs.putParcelableArrayList(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS, aspectRatios);

                uCropOptions.putAll(bundleWithAspectRatioTabs);
                break;
            }
            case 3: {
                Bundle bundleWithAspectRatioTabs = new Bundle();
                bundleWithAspectRatioTabs.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                bundleWithAspectRatioTabs.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                bundleWithAspectRatioTabs.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                bundleWithAspectRatioTabs.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
                ArrayList<AspectRatio> aspectRatios = new ArrayList<>();
                aspectRatios.add(new AspectRatio("4:3", 4, 3));
                aspectRatios.add(new AspectRatio("16:9", 16, 9));
                aspectRatios.add(new AspectRatio("2:1", 2, 1));
                aspectRatios.add(new AspectRatio("7:3", 7, 3));
                aspectRatios.add(new AspectRatio("24:9", 24, 9));

                bundleWithAspectRatioTabs.putInt(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 2);
                bundleWithAspectRatioTabs.putParcelableArrayList(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS, aspectRatios);

                uCropOptions.putAll(bundleWithAspectRatioTabs);
                break;
            }
            // No ratio list is given, and free-style crop lets the user resize the frame freely.
            case 4: {
                Bundle bundleWithAspectRatioTabs = new Bundle();
                bundleWithAspectRatioTabs.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                bundleWithAspectRatioTabs.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                bundleWithAspectRatioTabs.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                bundleWithAspectRatioTabs.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, true);
                uCropOptions.putAll(bundleWithAspectRatioTabs);
                break;
            }
            case 5: {
                Bundle bundleWithAspectRatioTabs = new Bundle();
                bundleWithAspectRatioTabs.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                bundleWithAspectRatioTabs.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                bundleWithAspectRatioTabs.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                bundleWithAspectRatioTabs.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
                throw new IllegalArgumentException(String.format(Locale.US, "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].", 2, 1));
            }
        }
        // The crop screen is launched from hostActivity, so its result goes to that instance's
        // onActivityResult with UCrop.REQUEST_CROP.
        uCrop.setClass(hostActivity, UCropActivity.class);
        uCrop.putExtras(uCropOptions);

        hostActivity.startActivityForResult(uCrop, UCrop.REQUEST_CROP);
    }

    /**
     * super is never called, so back does not close this screen directly; ExitActivity opens only
     * when AdManager calls onClosed.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onClosed() {
                // The shared countdown timer is started before ExitActivity opens.
                AppState.countdownTimer.start();
                startActivity(new Intent(MainActivity.this, ExitActivity.class));
            }
        });
    }

    @SuppressLint("WrongConstant")
    public final void loadScaledBitmap(Uri uri) {
        // A null URI shows the toast and leaves maskBitmap as it was.
        if (uri != null) {
            try {
                // The full-size image is loaded first and then fitted to the display in the same
                // two steps as the cropped frame, so the result never exceeds the screen in either
                // dimension.
                AppState.maskBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                Display display = getWindowManager().getDefaultDisplay();
                int screenWidth = display.getWidth();
                int screenHeight = display.getHeight();

                // Landscape or square images are limited by width and then height; portrait images
                // by height and then width.
                if (AppState.maskBitmap.getHeight() <= AppState.maskBitmap.getWidth()) {
                    if (AppState.maskBitmap.getWidth() > screenWidth) {
                        AppState.maskBitmap = Bitmap.createScaledBitmap(AppState.maskBitmap,
                                screenWidth, (screenWidth * AppState.maskBitmap.getHeight() / AppState.maskBitmap.getWidth()), false);
                    }
                    if (AppState.maskBitmap.getHeight() > screenHeight) {
                        AppState.maskBitmap = Bitmap.createScaledBitmap(AppState.maskBitmap,
                                (screenHeight * AppState.maskBitmap.getWidth() / AppState.maskBitmap.getHeight()), screenHeight, false);
                    }
                } else {
                    if (AppState.maskBitmap.getHeight() > screenHeight) {
                        AppState.maskBitmap = Bitmap.createScaledBitmap(AppState.maskBitmap,
                                (screenHeight * AppState.maskBitmap.getWidth() / AppState.maskBitmap.getHeight()), screenHeight, false);
                    }
                    if (AppState.maskBitmap.getWidth() > screenWidth) {
                        AppState.maskBitmap = Bitmap.createScaledBitmap(AppState.maskBitmap,
                                screenWidth, (screenWidth * AppState.maskBitmap.getHeight() / AppState.maskBitmap.getWidth()), false);
                    }
                }
            } catch (IOException e) {
                // A read failure only prints the trace, so maskBitmap may keep a value from an
                // earlier load.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(hostActivity, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner class, so finish() here closes the enclosing MainActivity when the delayed post
     * runs.
     */
    public class FinishRunnable implements Runnable {

        @Override
        public void run() {
            finish();
        }
    }
}
