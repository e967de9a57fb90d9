/*
 * Shows the files in the GirlPhotoEditor/Gallery folder on external storage as a three-column grid
 * and opens the tapped entry in PreviewActivity. onCreate sets up the header and banner and shows
 * a blocking progress dialog. It then scans the folder into items and either shows the empty-state
 * layout or attaches GalleryAdapter, dismissing the dialog on both paths. The adapter reads items
 * and screenWidth from the enclosing activity, so both are filled before setAdapter is called.
 * Every header button and the empty-state layout lead to onBackPressed, which may show an
 * interstitial before going to MainActivity.
 */
package com.renvano.photoeditor.gp.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvano.photoeditor.gp.R;

import ads.AdManager;
import app.sticker.data.AppState;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class MyCreationActivity extends AppCompatActivity  implements View.OnClickListener{
    /**
     * Entries in display order; GalleryAdapter indexes this list by adapter position, and the row
     * click handler indexes it again by the position stored in the view tag.
     */
    public ArrayList<GalleryItem> items;
    public LinearLayout noDataLayout;
    public ImageView addButton;

    /**
     * Static, so it is shared across instances; each onCreate replaces it with a dialog tied to
     * the new activity before showing it.
     */
    public static ProgressDialog loadingDialog;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public Activity activity;
    public RecyclerView.Adapter adapter;
    /**
     * Display width in pixels, divided by three in onBindViewHolder so each cell is a square one
     * third of the screen wide.
     */
    public int screenWidth;
    public RelativeLayout adLayout ;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_view);
        adLayout   = findViewById(R.id.adtext);
        LinearLayout banner_container = findViewById(R.id.banner_container);
        banner_container.addView(AdManager.getInstance().createBannerAd(this, adLayout));
        
        this.screenWidth  = this.getWindowManager().getDefaultDisplay().getWidth();


        // The header comes from a shared layout: the reset icon is hidden and the image button
        // becomes a home icon that leaves through onBackPressed.
        this.findViewById(R.id.imgReset).setVisibility(View.GONE);

        ImageView imgFacebook = this.findViewById(R.id.imgButtonImage);
        imgFacebook.setImageResource(R.drawable.ic_home);
        imgFacebook.setColorFilter(getResources().getColor(R.color.gray_black));
        imgFacebook.setOnClickListener(this);
        this.findViewById(R.id.LL_Done).setVisibility(View.VISIBLE);

        ((TextView) this.findViewById(R.id.txtHeaderName)).setText("My Creation");

        this.activity = this;

        this.noDataLayout = this.findViewById(R.id.LL_NoDataFound);
        this.noDataLayout.setOnClickListener(this);


		
		
        // Not cancelable by back or outside touch; it is dismissed on both the empty and the
        // non-empty return path below.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading ...");
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        this.items = new ArrayList<>();

        this.recyclerView = this.findViewById(R.id.recycler_view);
        this.recyclerView.setHasFixedSize(true);
        // Three columns, matching the screenWidth / 3 cell size set in onBindViewHolder.
        this.layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());

        this.addButton = this.findViewById(R.id.imgButtonAdd);
        this.addButton.setVisibility(View.VISIBLE);
        this.addButton.setOnClickListener(this);

        try {
            // When the folder is missing, listFiles returns null and reading its length throws the
            // NullPointerException caught below.
            File pictureFolder = new File(Environment.getExternalStorageDirectory().toString() + "/GirlPhotoEditor/Gallery");
            File[] pictureFiles = pictureFolder.listFiles();
            // Every returned entry is added without filtering by extension, so subfolders or other
            // files in the folder also become grid cells.
            if(pictureFiles.length > 0) {
                for (int i = 0; i < pictureFiles.length; i++) {
                    // A failure on one entry is printed and skipped so the remaining entries still
                    // load.
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                        String modifiedDate = dateFormat.format(new Date(pictureFiles[i].lastModified()));
                        GalleryItem mod = new GalleryItem();
                        mod.fileName = pictureFiles[i].getName();
                        mod.fileUri = Uri.fromFile(pictureFiles[i]);
                        this.items.add(mod);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (NullPointerException ex) {
            // the gallery folder does not exist yet
            this.noDataLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex2){}

        // Reverses the order listFiles returned; nothing here sorts by date, so the first cell is
        // simply the last entry listed.
        Collections.reverse(this.items);

        // Empty list, whether the folder was missing, empty, or every entry failed: show the
        // empty-state layout, close the dialog and leave the grid without an adapter.
        if (this.items.size() == 0) {
            this.noDataLayout.setVisibility(View.VISIBLE);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        this.noDataLayout.setVisibility(View.GONE);
        // Attached only once items is complete; the adapter holds no copy and reads the activity's
        // list directly.
        this.adapter = new GalleryAdapter();
        this.recyclerView.setAdapter(this.adapter);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        // The interstitial is shown only when the global flag is set and the network is up. Every
        // path finishes this screen and starts MainActivity, but on the ad path that waits for
        // onClosed.
        if(AppState.showInterstitial){
            if (AdManager.getInstance().isNetworkAvailable(MyCreationActivity.this)) {
            AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onClosed() {
                    // Restarts the shared countdown only after an ad was shown; the two non-ad
                    // branches leave it untouched.
                    AppState.countdownTimer.start();
                    MyCreationActivity.this.finish();
                    startActivity(new Intent(MyCreationActivity.this, MainActivity.class));
                }
            });
        }else {
            MyCreationActivity.this.finish();
            startActivity(new Intent(MyCreationActivity.this, MainActivity.class));
        }
    }else{
        MyCreationActivity.this.finish();
        startActivity(new Intent(MyCreationActivity.this, MainActivity.class));
    }

}


    @Override
    public void onClick(View v) {
        // All three clickable ids lead to the same back navigation, so tapping the empty-state
        // area also leaves the screen.
        switch (v.getId()){
            case R.id.LL_NoDataFound:
                onBackPressed();
                break;

            case R.id.imgButtonAdd:
                onBackPressed();
                break;

            case R.id.imgButtonImage:
                onBackPressed();
                break;
        }
    }


    /**
     * Name and file URI for one entry; fileName is what PreviewActivity receives to rebuild the
     * path.
     */
    public class GalleryItem {
        public String fileName;
        public Uri fileUri;
    }


    public class GalleryAdapter extends RecyclerView.Adapter {

        public class GalleryViewHolder extends RecyclerView.ViewHolder {
            public ImageView previewImage;

            public GalleryViewHolder(View itemView) {
                super(itemView);
                this.previewImage = itemView.findViewById(R.id.ThemePreviewImage);
				
				
                // Attached once per holder rather than per bind. It finds its item through the
                // view tag, which onBindViewHolder rewrites on every bind, so a recycled holder
                // opens the entry it currently shows.
                this.previewImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        intent = new Intent(MyCreationActivity.this, PreviewActivity.class);
                        // Example: a cell last bound at position 4 carries tag "4", so the extra
                        // is items.get(4).fileName.
                        intent.putExtra("FileName", "" + items.get(Integer.parseInt(view.getTag().toString())).fileName);
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
			
			
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_view_row, parent, false);
            return new GalleryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GalleryViewHolder GalleryViewHolder = (GalleryViewHolder) holder;
            // Example: a 1080-pixel-wide screen gives 360 by 360 pixel cells, three per row.
            GalleryViewHolder.previewImage.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 3, screenWidth / 3));
            Log.e("position",position+"");
            GalleryViewHolder.previewImage.setImageURI(items.get(position).fileUri);
            // Position stored as a string tag for the click handler set up in the view holder.
            GalleryViewHolder.previewImage.setTag("" + position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
