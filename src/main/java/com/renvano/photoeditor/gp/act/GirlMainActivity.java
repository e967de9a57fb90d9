/*
 * Runs the photo editing screen: a square drawing area shows a frame bitmap from AppState, and the
 * user can add stickers from a catalog fetched over the network, change a sticker's opacity or
 * colour, replace the base image through a picker and a UCrop crop, and save the composed area to
 * external storage. onCreate wires the views and starts loadStickers, whose callback fills a tab
 * strip and pager with four-column grids built by StickerAdapter. Many fields are static, so the
 * nested adapter, LoadTask, StickerClickListener and helpers in other classes reach the current
 * views and the selected sticker through them. currentMode records which bottom panel a button
 * last opened, so the back key can close that panel. The picker result goes to startCrop and
 * loadSelectedImage, and the UCrop result replaces AppState.frameBitmap and the main image.
 */
package com.renvano.photoeditor.gp.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.renvano.photoeditor.gp.MySaveActivity;
import com.renvano.photoeditor.gp.R;
import ads.AdManager;
import network.api.ApiService;
import color.picker.ColorAdapter;
import color.picker.DatabaseHelper;
import app.sticker.data.AppState;
import app.sticker.data.CategoryResponse;
import app.sticker.data.Sticker;
import app.sticker.data.StickerCategory;
import app.graphics.ClipStickerView;
import ui.listener.DismissListener;
import ui.listener.HideViewOnLoadListener;
import ui.listener.ImageLoadTask;
import ui.listener.LoadTaskClickListener;
import ui.listener.MediaScanListener;
import ui.listener.OpenMainListener;
import com.renvano.photoeditor.gp.stickerView.StickerView;
import com.google.android.material.tabs.TabLayout;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import g.f.a.b.c;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class GirlMainActivity extends AppCompatActivity
        implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Used as the tag when a crop error from UCrop is logged in onActivityResult.
     */
    public String logTag = "MainActivity";
    /**
     * Set in onCreate. hideStickerBorders, startCrop, the Toast calls and the colour adapter reach
     * the screen through it, so they need onCreate to have run.
     */
    public static AppCompatActivity activity;
    public RelativeLayout adContainer;
    /**
     * Panel that holds the sticker tabs and pager. The sticker button toggles it, and the other
     * panel buttons, the reset button and the back key hide it.
     */
    public static RelativeLayout stickersLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * 0 means no panel is recorded, 15 the sticker panel, 16 the opacity panel and 17 the colour
     * panel. onBackPressed reads it and sets it back to 0 after closing that panel.
     */
    public static int currentMode = 0;
    public int screenWidth;
    /**
     * Chooses the option set that startCrop builds for UCrop. The reset button sets it to 1, which
     * gives a fixed square crop.
     */
    public static int cropMode;
    public static Context appContext = null;
    public static StickerView stickerView;
    /**
     * Container whose ClipStickerView children hideStickerBorders walks. A tap on its empty area
     * hides every sticker's controls.
     */
    public static RelativeLayout stickerLayout;
    /**
     * The square area captured by the save flow. Its drawing cache becomes the saved bitmap.
     */
    public RelativeLayout drawingContainer;
    public boolean storageChecked = false;
    /**
     * saveImage returns without writing anything when this is "4". With the start value "1", the
     * file name ends in ".jpg".
     */
    public String outputType = "1";
    public static LinearLayout colorMenuLayout, blurLayout;
    public static LinearLayout mainMenuLayout;
    public static RecyclerView colorRecycler;
    public static int lastSelection;
    public static ImageView mainImageView, resetButton, saveButton;
    public static Uri selectedImageUri;
    public LinearLayout stickerButton, stickerColorButton, stickerOpacityButton;
    public ImageView addButton;
    /**
     * Set by StickerClickListener. The opacity seekbar writes into it, so until a sticker has been
     * tapped it is null, and onProgressChanged's catch swallows the resulting exception.
     */
    public static ClipStickerView selectedStickerView;
    /**
     * Receives each sticker download from LoadTask. Every download reuses the same path and
     * overwrites the previous file.
     */
    public static File tempImageFile;
    public static c imageOptions;
    /**
     * The id of the last sticker view added; each new one takes the next.
     */
    public static int stickerId;
    public SeekBar opacitySeekBar;
    public TextView progressText;
    public ArrayList<Integer> colorList;
    public LinearLayoutManager layoutManager;


    public GirlMainActivity() {
        final Handler handler = new Handler();
    }


    /**
     * Hides all seven control buttons on each ClipStickerView in stickerLayout and leaves only the
     * sticker image. The save flow calls it before capturing the drawing cache so the controls
     * stay out of the picture. Children are looked up again by id through activity, so both
     * statics must be set, which onCreate does.
     */
    public static void hideStickerBorders() {
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            if (stickerLayout.getChildAt(i) instanceof ClipStickerView) {
                ClipStickerView clipView = activity.findViewById(stickerLayout.getChildAt(i).getId());
                clipView.closeButton.setVisibility(View.GONE);
                clipView.rotateButton.setVisibility(View.GONE);
                clipView.zoomButton.setVisibility(View.GONE);
                clipView.flipButton.setVisibility(View.GONE);
                clipView.rightButton.setVisibility(View.GONE);
                clipView.bottomButton.setVisibility(View.GONE);
                clipView.outRingButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built once in onCreate and reused for every save. Its yes and cancel listeners are attached
     * again each time the save button is tapped.
     */
    public Dialog mSaveDialog;
    public Button yes, cancel;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_next);
        // The banner ad is added before the try below, so an exception here is not caught and
        // reaches the framework.
        adContainer = findViewById(R.id.adtext);
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        linearLayout.addView(AdManager.getInstance().createBannerAd(GirlMainActivity.this, adContainer));

        mSaveDialog = new Dialog(GirlMainActivity.this, R.style.ios_sheet_style);
        mSaveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSaveDialog.setContentView(R.layout.save_img_dig);
        mSaveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither an outside touch nor the back key closes the dialog, so only its yes and cancel
        // buttons do.
        mSaveDialog.setCanceledOnTouchOutside(false);
        mSaveDialog.setCancelable(false);
        yes = mSaveDialog.findViewById(R.id.yes);
        cancel = mSaveDialog.findViewById(R.id.bt_cancel);

        RelativeLayout adLayout = mSaveDialog.findViewById(R.id.adtext_fb);
        FrameLayout native_ad_container = mSaveDialog.findViewById(R.id.native_ad_container);
        // Loads a native ad into the save dialog's own container while the dialog is still hidden.
        AdManager.getInstance().loadNativeAd(GirlMainActivity.this, native_ad_container, adLayout);

        // Any exception while wiring views is only printed, so the views assigned after the
        // failing step stay null.
        try {
            // The static context and activity are set first so the static helpers and the nested
            // classes can reach this instance.
            appContext = this;
            activity = this;
            drawingContainer = findViewById(R.id.drawing_view_container);
            Display display = activity.getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            // Makes the drawing area a square with a side of the screen width and a top margin of
            // 10% of that width. For example, a width of 1080 gives a 1080 by 1080 area with a
            // margin of 108.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            layoutParams.setMargins(0, screenWidth * 10 / 100, 0, 0);
            drawingContainer.setLayoutParams(layoutParams);
            // The cache is built once here and enabled again before each capture in the save flow.
            drawingContainer.setDrawingCacheEnabled(true);
            drawingContainer.buildDrawingCache();

            mainImageView = findViewById(R.id.MainImageView);
            // Shows whatever frame bitmap an earlier screen left in AppState. If none was set, the
            // view starts empty.
            mainImageView.setImageBitmap(AppState.frameBitmap);
            blurLayout = findViewById(R.id.fragment_Blur);
            opacitySeekBar = findViewById(R.id.seekbar);
            progressText = findViewById(R.id.txtProgressValue);
            // The activity itself receives the seekbar changes and maps them to the selected
            // sticker's opacity.
            opacitySeekBar.setOnSeekBarChangeListener(this);
            stickerLayout = findViewById(R.id.RL_Sticker);
            stickerView = findViewById(R.id.sticker_view);
            colorRecycler = findViewById(R.id.rcy_Color);
            mainMenuLayout = findViewById(R.id.LL_MainMenu);
            colorMenuLayout = findViewById(R.id.ll_re_color);
            addButton = findViewById(R.id.imgButtonAdd);
            addButton.setVisibility(View.VISIBLE);
            stickerButton = findViewById(R.id.llSticker);
            stickerColorButton = findViewById(R.id.llStickerColor);
            stickerOpacityButton = findViewById(R.id.llStickerOpacity);
            stickersLayout = findViewById(R.id.stickers_layout);
            this.tabLayout = findViewById(R.id.tablayout);
            this.viewPager = findViewById(R.id.viewpager);
            stickerButton.setOnClickListener(this);
            stickerColorButton.setOnClickListener(this);
            stickerOpacityButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            stickerLayout.setOnClickListener(this);
            saveButton = findViewById(R.id.imgButtonImage);
            resetButton = findViewById(R.id.imgReset);
            resetButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setImageResource(R.drawable.ic_save);
            resetButton.setOnClickListener(this);
            saveButton.setOnClickListener(this);
            TextView txtName = findViewById(R.id.txtHeaderName);
            // loadStickers never reads its argument. It always sends the same request for the
            // whole sticker catalog.
            loadStickers("Hair");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Categories are fetched asynchronously and stored in AppState. An empty list or an error
     * status, which has no body, leaves nothing further to do, and a failed call is only logged.
     */
    public final void loadStickers(String category) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // A "photoeditor.sticker.url" system property overrides the base URL, and otherwise the
        // built-in default is used. Retrofit requires a base URL that ends in a slash.
        builder.baseUrl(System.getProperty("photoeditor.sticker.url", "https://api.example/android_stuff/girlphoto/"));
        Gson gson = new Gson();
        builder.addConverterFactory(GsonConverterFactory.create(gson));


        Retrofit retrofit = builder.build();
        ApiService mRequest = retrofit.create(ApiService.class);
        Call<CategoryResponse> stickersCall = mRequest.getGirlStickers();
        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // changed directly inside them.
        stickersCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.body() == null) {
                    return;
                }
                // Each successful response replaces the shared category list in AppState.
                AppState.categories = response.body().categories;
                // Only the first entry is checked for null before the loop reads every category.
                if (AppState.categories.size() > 0) {
                    StickerCategory firstCategory = AppState.categories.get(0);
                    if (firstCategory != null) {
                        // One tab and one page of stickers per category, the first category first.
                        for (StickerCategory category : AppState.categories) {
                            RecyclerView page = new RecyclerView(GirlMainActivity.this);
                            // Each page shows its stickers in a grid four columns wide.
                            page.setLayoutManager(new GridLayoutManager(GirlMainActivity.this, 4));
                            page.setAdapter(new StickerAdapter(GirlMainActivity.this, category.stickers));
                            // The pages are added as direct children of the ViewPager, in category
                            // order.
                            viewPager.addView(page);
                            tabLayout.addTab(tabLayout.newTab().setText(category.name));
                        }
                        tabLayout.setupWithViewPager(viewPager);
                        viewPager.setCurrentItem(0);
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }


    /**
     * Adapter that binds one category's stickers to grid cells. Each thumbnail is loaded with
     * Glide while a Lottie animation is visible. Each click gives the adapter and the cell
     * position to a LoadTaskClickListener. The adapter also holds the progress dialog that its
     * LoadTask shows.
     */
    public static class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

        public List<Sticker> stickers;

        public Context context;

        public LayoutInflater inflater;

        public StickerAdapter(Context context, List<Sticker> stickers) {
            this.context = context;
            this.stickers = stickers;
            this.inflater = LayoutInflater.from(context);

        }

        /**
         * Created in LoadTask.onPreExecute for each download. LoadTask.onPostExecute dismisses it
         * when the download reports an error.
         */
        public androidx.appcompat.app.AlertDialog progressDialog;

        @Override
        @SuppressLint({"ResourceType", "WrongConstant"})
        public void onBindViewHolder(StickerViewHolder holder, int position) {
            holder.lottie.setVisibility(View.VISIBLE);
            Sticker sticker = this.stickers.get(position);
            Context stickerContext = this.context;
            RequestManager load = Glide.with(stickerContext);
            // Throwing null raises a NullPointerException, so a null sticker or request manager
            // fails the bind at this point.
            if (sticker == null) {
                throw null;
            }
            if (load == null) {
                throw null;
            }
            // Builds a Drawable request by hand. The model is set to the sticker's thumbnail URL
            // and marked as set, which is what the request needs before into() can load it.
            RequestBuilder builder = new RequestBuilder(load.glide, load, Drawable.class, load.context);
            builder.model = sticker.getThumb_url();
            builder.isModelSet = true;
            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result in
            // Glide's disk cache, so later binds of the same thumbnail do not need the network.
            RequestBuilder requestBuilder = (RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.ALL);
            HideViewOnLoadListener loadListener = new HideViewOnLoadListener(this, holder);
            // Replace any previous listeners with the single load listener
            requestBuilder.requestListeners = null;
            ArrayList listeners = new ArrayList();
            requestBuilder.requestListeners = listeners;
            listeners.add(loadListener);
            // Glide cancels any earlier request for this ImageView, so a recycled cell does not
            // show an older sticker's thumbnail.
            requestBuilder.into(holder.img);

            // The listener receives the adapter and the position, so it can find the sticker in
            // this adapter's list.
            holder.img.setOnClickListener(new LoadTaskClickListener(this, position));
        }

        /**
         * Downloads one URL to tempImageFile behind a progress dialog. A null result means
         * success, and any other result is the text of the exception that stopped the download.
         */
        public class LoadTask extends AsyncTask<String, Integer, String> {

            /**
             * Exposes the outer adapter, so MediaScanListener and ImageLoadTask, which are given
             * this task, can reach the context and the dialog.
             */
            public StickerAdapter adapter = StickerAdapter.this;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                @SuppressLint("ResourceType") View dialog_layout = inflater.inflate(R.layout.progressdialog, null);
                // Writes the inflated progress layout straight into the builder's params and
                // clears the layout id and spacing, so the dialog shows that view and nothing
                // else.
                AlertController.AlertParams params = alertBuilder.P;
                params.mView = dialog_layout;
                params.mViewLayoutResId = 0;
                params.mViewSpacingSpecified = false;

                progressDialog = alertBuilder.create();

                // Only an outside touch is blocked. setCancelable is not called, so the back key
                // can still close the dialog.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.show();
            }

            @Override
            public String doInBackground(String... sUrl) {
                try {
                    URL url = new URL(sUrl[0]);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // used to report download progress as a percentage
                    int fileLength = connection.getContentLength();
                    // download the file

                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "yyyyMMdd_HHmmss");
                    String date = dateFormat.format(new Date());
                    // The input is buffered so the 1024-byte reads below are served from memory.
                    InputStream input = new BufferedInputStream(url.openStream());

                    // Downloads go to a fixed "Share Images/sent" folder under external storage,
                    // and mkdirs creates any missing parent folders.
                    File fileSaveDir = new File(String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "Share Images" + File.separator + "sent" + File.separator);
                    fileSaveDir.mkdirs();

                    tempImageFile = new File(fileSaveDir, "tempImg.png");
                    FileOutputStream fos = new FileOutputStream(tempImageFile);
                    byte[] data = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // total is a long, so total * 100 cannot overflow for large files. For
                        // example, a length of 200000 with 50000 bytes read gives 25.
                        total += count;
                        // publishing the progress....
                        publishProgress((int) (total * 100 / fileLength));
                        fos.write(data, 0, count);
                    }

                    fos.flush();
                    fos.close();
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return e.toString();
                }

                // A null result tells onPostExecute that the file is complete.
                return null;
            }

            @Override
            public void onPostExecute(final String bm) {
                super.onPostExecute(bm);
                // bm holds the error of a failed download: no sticker from an old or partial file.
                if (bm != null) {
                    progressDialog.dismiss();
                    return;
                }

                // On success the file is handed to the media scanner, and ImageLoadTask runs on a
                // Handler 500 ms later. The scan runs on its own, and the delay is the only
                // ordering between the two.
                try {
                    MediaScannerConnection.scanFile(context, new String[]{tempImageFile.getAbsolutePath()}, null, new MediaScanListener(this));
                    final Handler h = new Handler();
                    h.postDelayed(new ImageLoadTask(this), 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }



        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent but without attaching, so the parent's layout params apply
            // and the RecyclerView adds the view itself.
            View itemView = inflater.inflate(R.layout.listitem_sticker, parent, false);
            return new StickerViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return this.stickers.size();
        }

        /**
         * Holds the thumbnail view and the Lottie loading animation for one grid cell.
         */
        public class StickerViewHolder extends RecyclerView.ViewHolder {

            public ImageView img;
            public LottieAnimationView lottie;

            public StickerViewHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                lottie = itemView.findViewById(R.id.lottie);
            }
        }
    }

    /**
     * Makes its sticker the one the opacity seekbar changes and raises it above the other
     * stickers. It then hides the controls of every sticker, this one included.
     */
    public static class StickerClickListener implements View.OnClickListener {
        public final ClipStickerView stickerView;

        public StickerClickListener(ClipStickerView stickerView) {
            this.stickerView = stickerView;
        }

        @Override
        public void onClick(View v) {
            selectedStickerView = stickerView;
            stickerView.bringToFront();
            hideStickerBorders();
        }
    }

    @Override
    public void onBackPressed() {
        this.saveButton.setImageResource(R.drawable.ic_save);
        int i = currentMode;
        if (i == 0) {
            Dialog dialog = new Dialog(this, R.style.ios_sheet_style);
            dialog.setContentView(R.layout.exit_lay);
            Button noexit = dialog.findViewById(R.id.no);
            Button yesexit = dialog.findViewById(R.id.yes);
            noexit.setOnClickListener(new DismissListener(this, dialog));
            yesexit.setOnClickListener(new OpenMainListener(this, dialog));
            dialog.show();
        } else if (i == 15) {
            currentMode = 0;
            saveButton.setImageResource(R.drawable.ic_save);
            currentMode = 0;
            stickersLayout.setVisibility(View.GONE);
        } else if (i == 16) {
            saveButton.setImageResource(R.drawable.ic_save);
            currentMode = 0;
            blurLayout.setVisibility(View.GONE);
        } else if (i == 17) {
            saveButton.setImageResource(R.drawable.ic_save);
            currentMode = 0;
            colorMenuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first resets the save button to its plain icon.
        this.saveButton.setImageResource(R.drawable.ic_save);
        switch (v.getId()) {
            case R.id.RL_Sticker:
                hideStickerBorders();
                break;
            case R.id.imgButtonAdd:
                // Opens MainActivity without finishing this screen and clears the recorded panel.
                startActivity(new Intent(this, MainActivity.class));
                currentMode = 0;
                return;
            case R.id.imgButtonImage:
                // The yes listener is replaced on every tap of the save button, so only one
                // capture and save runs per confirmation.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        try {
                            hideStickerBorders();
                            drawingContainer.setDrawingCacheEnabled(true);
                            // Controls are hidden first so they stay out of the capture, and the
                            // captured bitmap is stored in AppState.cropBitmap.
                            AppState.cropBitmap = Bitmap.createBitmap(drawingContainer.getDrawingCache());
                            final Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    drawingContainer.setDrawingCacheEnabled(false);
                                }
                            }, 1000);

                            // With storage permission the image is saved at once. Otherwise a
                            // request is sent with code 1, and after a grant
                            // onRequestPermissionsResult only returns, so the user has to press
                            // yes again to save.
                            int permissionCheck = checkCallingOrSelfPermission(WRITE_EXTERNAL_STORAGE);
                            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                saveImage();
                                storageChecked = true;
                            } else {
                                requestStoragePermission(GirlMainActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mSaveDialog.dismiss();
                    }
                });
                mSaveDialog.show();

                return;
            case R.id.imgReset:
                // cropMode 1 makes startCrop lock the crop to a square. Request code 1 matches the
                // picker branch in onActivityResult.
                cropMode = 1;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                blurLayout.setVisibility(View.GONE);
                colorMenuLayout.setVisibility(View.GONE);
                stickersLayout.setVisibility(View.GONE);
                return;
            case R.id.llSticker:
                // Toggles the sticker panel and closes the other two. currentMode becomes 15 even
                // when this tap closed the panel.
                if (stickersLayout.getVisibility() == View.GONE) {
                    stickersLayout.setVisibility(View.VISIBLE);
                } else {
                    stickersLayout.setVisibility(View.GONE);
                }
                colorMenuLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                currentMode = 15;
                return;
            case R.id.llStickerColor:
                if (colorMenuLayout.getVisibility() == View.GONE) {
                    colorMenuLayout.setVisibility(View.VISIBLE);
                } else {
                    colorMenuLayout.setVisibility(View.GONE);
                }
                blurLayout.setVisibility(View.GONE);
                stickersLayout.setVisibility(View.GONE);
                DatabaseHelper db = new DatabaseHelper(this);
                // The colour swatches scroll horizontally in a single row.
                layoutManager = new LinearLayoutManager(LinearLayout.HORIZONTAL,false);
                colorRecycler.setLayoutManager(layoutManager);
                colorList = new ArrayList<Integer>();
                // The list is rebuilt from the rainbownew colour array on every tap and given to a
                // new ColorAdapter.
                int[] colors = getResources().getIntArray(R.array.rainbownew);
                for (int c : colors)
                    colorList.add(c);
                colorRecycler.setAdapter(new ColorAdapter(colorList, activity));
                currentMode = 17;
                return;
            case R.id.llStickerOpacity:
                if (blurLayout.getVisibility() == View.GONE) {
                    blurLayout.setVisibility(View.VISIBLE);
                } else {
                    blurLayout.setVisibility(View.GONE);
                }
                colorMenuLayout.setVisibility(View.GONE);
                stickersLayout.setVisibility(View.GONE);
                currentMode = 16;
                return;
            default:
                return;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            this.progressText.setText(progress+"");
            ClipStickerView clipStickerView = selectedStickerView;
            float newOpacity = progress / 100.0f;
            clipStickerView.opacity = newOpacity;
            selectedStickerView.stickerImage.setAlpha(newOpacity);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Only successful results are handled here. A UCrop error arrives with its own result
        // code and is handled separately below.
        if (resultCode == RESULT_OK) {
            if (requestCode == -1) {
                selectedImageUri = resultIntent.getData();
                if (selectedImageUri != null) {
                    // The crop screen is started first, and then the same URI is decoded at once
                    // into AppState.maskBitmap, without waiting for the crop.
                    startCrop(resultIntent.getData());
                    loadSelectedImage(selectedImageUri);
                } else {
                    Toast.makeText(activity, "Cannot Retrieve Selected Image", Toast.LENGTH_SHORT).show();
                }
            }
            if (requestCode == 1) {
                selectedImageUri = resultIntent.getData();
                if (selectedImageUri != null) {
                    startCrop(resultIntent.getData());
                    loadSelectedImage(selectedImageUri);
                } else {
                    Toast.makeText(activity, "Cannot Retrieve Selected Image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {

                Uri resultUri = UCrop.getOutput(resultIntent);
                if (resultUri != null) {
                    try {
                        // Decodes the cropped file that UCrop wrote to the output URI from
                        // startCrop.
                        AppState.frameBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);

                        int newWidth,newHeight;
                        // The preview is 10% of each side, rounded down by integer division. For
                        // example, 1080 by 1440 gives 108 by 144.
                        AppState.previewBitmap = Bitmap.createScaledBitmap(AppState.frameBitmap, (AppState.frameBitmap.getWidth()*10)/100, (AppState.frameBitmap.getHeight()*10)/100, false);

                        Display display = getWindowManager().getDefaultDisplay();
                        int screenWidth = display.getWidth();
                        int screenHeight = display.getHeight();

                        // Fit the cropped bitmap within the screen
                        if(AppState.frameBitmap.getHeight() > AppState.frameBitmap.getWidth()) {
                            if (AppState.frameBitmap.getHeight() > screenHeight) {
                                newWidth = (AppState.frameBitmap.getWidth() * screenHeight) / AppState.frameBitmap.getHeight();
                                newHeight = screenHeight;
                                AppState.frameBitmap = Bitmap.createScaledBitmap(AppState.frameBitmap, newWidth, newHeight, false);
                            }
                            if (AppState.frameBitmap.getWidth() > screenWidth) {
                                newHeight = (AppState.frameBitmap.getHeight() * screenWidth) / AppState.frameBitmap.getWidth();
                                newWidth = screenWidth;
                                AppState.frameBitmap = Bitmap.createScaledBitmap(AppState.frameBitmap, newWidth, newHeight, false);
                            }
                        }
                        else{
                            if (AppState.frameBitmap.getWidth() > screenWidth) {
                                newHeight = (AppState.frameBitmap.getHeight() * screenWidth) / AppState.frameBitmap.getWidth();
                                newWidth = screenWidth;
                                AppState.frameBitmap = Bitmap.createScaledBitmap(AppState.frameBitmap, newWidth, newHeight, false);
                            }

                            if (AppState.frameBitmap.getHeight() > screenHeight) {
                                newWidth = (AppState.frameBitmap.getWidth() * screenHeight) / AppState.frameBitmap.getHeight();
                                newHeight = screenHeight;
                                AppState.frameBitmap = Bitmap.createScaledBitmap(AppState.frameBitmap, newWidth, newHeight, false);
                            }
                        }
                    } catch (IOException e) {
                        // After a decode failure the image view below still gets whatever frame
                        // bitmap AppState holds.
                        e.printStackTrace();
                    }
                    mainImageView.setImageBitmap(AppState.frameBitmap);
                } else {
                    Toast.makeText(activity, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                }
            }

        }

        // Checked for any request code, because UCrop marks a failed crop with its own result code
        // rather than a failed RESULT_OK.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(resultIntent);
            if (cropError != null) {
                Log.e(logTag, "handleCropError: ", cropError);
                Toast.makeText(activity, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Unexpected error", Toast.LENGTH_SHORT).show();
            }
        }

        // The superclass is called last, after this screen has handled the result.
        super.onActivityResult(requestCode, resultCode, resultIntent);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 1) {
            int result;
            try {
                result = grantResults[0];
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (result == PackageManager.PERMISSION_GRANTED)
                return;
        }
        AlertDialog.Builder builder;
        // On API 21 and up the alert uses the Material alert dialog theme.
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Permission alert")
                .setMessage("If you don't give permission you can't save or share it.")
                .setPositiveButton("Give Permission", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestStoragePermission(GirlMainActivity.this);
                    }
                })
                .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Runtime permission requests exist only from API 23. Below that the permission is granted at
     * install time, so nothing needs to be asked. Code 1 routes the answer to
     * onRequestPermissionsResult.
     */
    public static void requestStoragePermission(GirlMainActivity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 1);
        }
    }


    @SuppressLint("WrongConstant")
    public final void loadSelectedImage(Uri imageUri) {
        Bitmap bitmapImg;
        if (imageUri != null) {
            try {
                bitmapImg = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                AppState.maskBitmap = bitmapImg;
                int newWidth,newHeight;
                Display display = getWindowManager().getDefaultDisplay();
                int screenWidth = display.getWidth();
                int screenHeight = display.getHeight();

                // Fit the selected bitmap within the screen
                if(AppState.maskBitmap.getHeight() > AppState.maskBitmap.getWidth()) {
                    if (AppState.maskBitmap.getHeight() > screenHeight) {
                        newWidth = (AppState.maskBitmap.getWidth() * screenHeight) / AppState.maskBitmap.getHeight();
                        newHeight = screenHeight;
                        AppState.maskBitmap = Bitmap.createScaledBitmap(AppState.maskBitmap, newWidth, newHeight, false);
                    }
                    if (AppState.maskBitmap.getWidth() > screenWidth) {
                        newHeight = (AppState.maskBitmap.getHeight() * screenWidth) / AppState.maskBitmap.getWidth();
                        newWidth = screenWidth;
                        AppState.maskBitmap = Bitmap.createScaledBitmap(AppState.maskBitmap, newWidth, newHeight, false);
                    }
                }
                else{
                    if (AppState.maskBitmap.getWidth() > screenWidth) {
                        newHeight = (AppState.maskBitmap.getHeight() * screenWidth) / AppState.maskBitmap.getWidth();
                        newWidth = screenWidth;
                        AppState.maskBitmap = Bitmap.createScaledBitmap(AppState.maskBitmap, newWidth, newHeight, false);
                    }

                    if (AppState.maskBitmap.getHeight() > screenHeight) {
                        newWidth = (AppState.maskBitmap.getWidth() * screenHeight) / AppState.maskBitmap.getHeight();
                        newHeight = screenHeight;
                        AppState.maskBitmap = Bitmap.createScaledBitmap(AppState.maskBitmap, newWidth, newHeight, false);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
        }
    }


    @SuppressLint("WrongConstant")
    public final void startCrop(Uri uri) {
        // Every crop writes to the same file in the app's cache folder, replacing the previous
        // crop.
        File file=new File(getCacheDir(), "SampleCropImage.jpg");
        Uri destinationUri = Uri.fromFile( file );
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, uri);
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);
        Bundle extras = new Bundle();
        // The toolbar and widget colours go only into extras, which reach the intent only in case
        // 1. Cases 2 and 3 use their own bundles, and case 4 replaces extras.
        extras.putInt(UCrop.Options.EXTRA_TOOL_BAR_COLOR, getResources().getColor(R.color.start_color));
        extras.putInt(UCrop.Options.EXTRA_UCROP_COLOR_WIDGET_ACTIVE, getResources().getColor(R.color.start_color));
        switch (cropMode){
            case 1:
                // cropMode 1 fixes a 1:1 ratio with JPEG output at quality 100 and free-style
                // cropping off.
                bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1);
                bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1);


                extras.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                extras.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                extras.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                extras.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);

                bundle.putAll(extras);
                break;
            case 2:
                Bundle bundle1 = new Bundle();
                bundle1.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                bundle1.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                bundle1.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                bundle1.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);

                AspectRatio[] mAspectRatios = new AspectRatio[5];
                AspectRatio ratio1 = new AspectRatio("3:4",3,4);
                mAspectRatios[0] = ratio1;
                AspectRatio ratio2 = new AspectRatio("9:16",9,16);
                mAspectRatios[1] = ratio2;
                AspectRatio ratio3 = new AspectRatio("1:2",1,2);
                mAspectRatios[2] = ratio3;
                AspectRatio ratio4 = new AspectRatio("3:7",3,7);
                mAspectRatios[3] = ratio4;
                AspectRatio ratio5 = new AspectRatio("9:24",9,24);
                mAspectRatios[4] = ratio5;

                // Index 2 preselects the 1:2 ratio out of the five portrait ratios offered.
                bundle1.putInt(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 2);
                ArrayList<AspectRatio> aspectRatioList = new ArrayList<>(Arrays.asList(mAspectRatios));
                bundle1.putParcelableArrayList(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS, aspectRatioList);

                bundle.putAll(bundle1);
                break;
            case 3:
                Bundle bundle3 = new Bundle();
                bundle3.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                bundle3.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                bundle3.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                bundle3.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);

                AspectRatio[] mAspect = new AspectRatio[5];
                AspectRatio ratio11 = new AspectRatio("4:3",4,3);
                mAspect[0] = ratio11;
                AspectRatio ratio22 = new AspectRatio("16:9",16,9);
                mAspect[1] = ratio22;
                AspectRatio ratio33 = new AspectRatio("2:1",2,1);
                mAspect[2] = ratio33;
                AspectRatio ratio44 = new AspectRatio("7:3",7,3);
                mAspect[3] = ratio44;
                AspectRatio ratio55 = new AspectRatio("24:9",24,9);
                mAspect[4] = ratio55;

                // Index 2 preselects the 2:1 ratio out of the five landscape ratios offered.
                bundle3.putInt(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 2);
                ArrayList<AspectRatio> aspectList = new ArrayList<>(Arrays.asList(mAspect));
                bundle3.putParcelableArrayList(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS, aspectList);

                bundle.putAll(bundle3);
        break;
            case 4:
                extras = new Bundle();
                extras.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                extras.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                extras.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                // cropMode 4 has no ratio set and turns on free-style cropping, so the user can
                // drag the crop frame to any shape.
                extras.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, true);

                bundle.putAll(extras);
                break;
            case 5:
                extras = new Bundle();
                extras.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                extras.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                extras.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                extras.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);

                // The default selection index exceeds the single available ratio option
                throw new IllegalArgumentException(String.format(Locale.US,
                        "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].",
                        2, 1));

        }

        intent.setClass(activity, UCropActivity.class);
        intent.putExtras(bundle);
        // UCrop.REQUEST_CROP sends the result to the UCrop branch of onActivityResult.
        activity.startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    @SuppressLint("WrongConstant")
    public void saveImage() {
        // The timestamp has one-second resolution, so two saves within the same second get the
        // same name, and the second file replaces the first.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        try {
            if (outputType.equals("4")) {
                return;
            }
            drawingContainer.setDrawingCacheEnabled(true);
            // The cache is enabled, copied into a new bitmap and disabled again, so each save
            // captures the area as it looks now.
            Bitmap bitmap = Bitmap.createBitmap(drawingContainer.getDrawingCache());
            drawingContainer.setDrawingCacheEnabled(false);
            OutputStream fOutputStream = null;
            String str = Environment.getExternalStorageDirectory()
                    .toString();
            // Files go into a folder named after the app_name string under external storage, and
            // the folder is created if it is missing.
            String imageStorageFolderPath = "/" + getResources().getString(R.string.app_name) + "/";
            File myDir = new File(str + imageStorageFolderPath);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }

            File file = null;
            if (outputType.equals("4")) {
                file = new File(myDir, "Birthday" + date + ".gif");
            } else {
                file = new File(myDir, "Birthday" + date + ".jpg");
            }

            fOutputStream = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();
            // The scan makes the new file visible to gallery apps. Its completion callback does
            // nothing.
            MediaScannerConnection.scanFile(GirlMainActivity.this, new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            Toast.makeText(GirlMainActivity.this, "Download Completed at " + (str + imageStorageFolderPath), Toast.LENGTH_SHORT).show();
            // The dialog is closed before the ad. MySaveActivity opens only once the interstitial
            // reports that it has closed.
            mSaveDialog.dismiss();
            AdManager.getInstance().showInterstitialWithDelay(GirlMainActivity.this, new AdManager.AdCallback() {
                 @Override
                 public void onClosed() {
                     AppState.countdownTimer.start();
                     Intent intent = new Intent(activity, MySaveActivity.class);
                     startActivity(intent);
                 }
             });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * When interstitials are enabled, the callback is registered before anything is decided. When
     * preloadedAd.isLoaded() is true, navigation waits for that callback. In every other path the
     * callback runs at once and is cleared, so it can fire only once.
     */
    public static void startWithAd(final Context context, final Uri uri) {
            if (AppState.showInterstitial) {
                // The timer starts before anything is decided about the ad, so it runs on every
                // path where interstitials are enabled.
                AppState.countdownTimer.start();
                AdManager adManager  = AdManager.getInstance();
                adManager.callback = new AdManager.AdCallback() {
                    @Override
                    public void onClosed() {
                        Intent intent = new Intent(context, GirlMainActivity.class);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                };
                if (adManager.preloadedAd != null) {
                    if (adManager.preloadedAd.isLoaded()) {
                        adManager.preloadedAd.show();
                    } else if (!adManager.preloadedAd.isLoading()) {
                        // An ad that is neither loaded nor loading starts loading for a later use,
                        // while navigation goes ahead at once without it.
                        adManager.preloadedAd.loadAd(adManager.adRequest);
                        if (adManager.callback == null)
                            return;
                        adManager.callback.onClosed();
                        adManager. callback = null;

                    } else {
                        if (adManager.callback == null)
                            return;
                        adManager.callback.onClosed();
                        adManager.callback = null;
                    }
                } else {
                    if (adManager.callback == null) {
                        return;
                    }
                    adManager.callback.onClosed();
                    adManager.callback = null;
                }
            } else {
                // With interstitials disabled, GirlMainActivity opens directly with the URI as its
                // data.
                Intent intent = new Intent(context, GirlMainActivity.class);
                intent.setData(uri);
                context.startActivity(intent);
            }
        }

}
