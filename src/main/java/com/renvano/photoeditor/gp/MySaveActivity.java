/*
 * Lists the image files saved in the app's own folder on external storage as a grid of thumbnails,
 * newest first, lets the user delete one after a confirmation dialog, and opens a tapped image in
 * SaveImageView. onCreate builds the Uri list once with loadImages and hands that same list to
 * ThumbnailAdapter. The delete dialog and the item-click listener then both work on it, so grid
 * positions and list indexes stay in step. Each grid cell's ThumbnailHolder keeps the Uri it
 * currently shows, and that Uri is what its delete button acts on. Leaving the screen may first
 * show an interstitial ad.
 */
package com.renvano.photoeditor.gp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.sticker.data.AppState;

import ads.AdManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySaveActivity extends AppCompatActivity {
    /**
     * Built on imageUris in onCreate; removing an item through it is how a deleted image leaves
     * the grid.
     */
    public ThumbnailAdapter adapter;
    /**
     * Newest-first file Uris from loadImages; list positions match grid positions, so
     * OpenImageListener indexes it with the clicked position.
     */
    public List<Uri> imageUris;
    public ImageView backButton;
    /**
     * Matched with a case-sensitive endsWith on the full path, which is why each suffix is listed
     * in both cases; the png entries include the dot and the jpeg ones do not.
     */
    public String[] imageExtensions = new String[]{"jpg", "jpeg", "JPG", "JPEG", ".png", ".PNG"};

    @Override
    public void onBackPressed() {
        // The ad is only tried when the shared flag is on and a network is available; otherwise
        // the screen closes at once.
        if (AppState.showInterstitial && AdManager.getInstance().isNetworkAvailable(this)) {
            AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onClosed() {
                    // The screen finishes only from the ad's close callback, after the shared
                    // countdown timer is restarted, not right after the ad is requested.
                    AppState.countdownTimer.start();
                    finish();
                }

            });
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.photo_frame_activity_my_save);
        RelativeLayout adTextView = findViewById(R.id.adtext);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        View mAdView = AdManager.getInstance().createBannerAd(this, adTextView);
        bannerContainer.addView(mAdView);
        backButton = findViewById(R.id.Imgback);

        GridView mainGrid = findViewById(R.id.gallery_grid);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        // Must run after setContentView, since loadImages hides txt_nopics when it finds images.
        this.imageUris = this.loadImages();
        mainGrid.setAdapter(this.adapter = new ThumbnailAdapter(this, this.imageUris));
        mainGrid.setOnItemClickListener(new OpenImageListener());

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The toolbar back button takes the same ad-then-finish path as the system back
                // key.
                onBackPressed();
            }
        });

    }


    /**
     * Scans only the top level of <external storage root>/<app_name>/, skipping subfolders, and
     * returns file Uris ordered by last-modified time; a missing folder or a null listing yields
     * an empty list.
     */
    public final List<Uri> loadImages() {
        // keyed by last-modified time so the list can be sorted by age
        Map<Long, Uri> sortedImages = new HashMap();

        File directory = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString())).append("/").append(getResources().getString(R.string.app_name)).append("/").toString());
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (!f.isDirectory()) {
                        for (String type : this.imageExtensions) {
                            if (f.getAbsolutePath().endsWith(type)) {
                                // Files saved in the same millisecond take the next free key, so
                                // none overwrites another.
                                long key = f.lastModified();
                                // The key loop below stops at a slot that already holds this same
                                // Uri, so put just rewrites that entry and a file is never listed
                                // twice. Example: two different files both stamped 1000 get keys
                                // 1000 and 1001.
                                Uri uri = Uri.fromFile(f);
                                while (sortedImages.containsKey(key) && !sortedImages.get(key).equals(uri)) key++;
                                sortedImages.put(Long.valueOf(key), uri);
                            }
                        }
                    }
                }
            }
        }

        // With no images, the empty-state text keeps whatever visibility the layout gave it;
        // otherwise it is hidden here.
        if (sortedImages.size() == 0)
            return new ArrayList();
        else
            findViewById(R.id.txt_nopics).setVisibility(View.GONE);


        List<Long> keys = new ArrayList(sortedImages.keySet());
        // Ascending sort, then the loop below walks from the last index down; keys [1000, 1001,
        // 1500] give the files at 1500, 1001, 1000 in that order.
        Collections.sort(keys);
        int len = keys.size();
        List<Uri> result = new ArrayList();
        // newest first
        while (true) {
            len--;
            if (len < 0) {
                return result;
            }
            result.add(sortedImages.get(keys.get(len)));
        }
    }

    /**
     * View holder for one grid cell; getView reassigns uri each time the cell is bound, so the
     * delete button acts on the image the cell shows at click time.
     */
    public class ThumbnailHolder {


        public class DeleteClickListener implements View.OnClickListener {
            class CancelDeleteListener implements View.OnClickListener {
                final Dialog direlog;

                CancelDeleteListener(Dialog dialog) {
                    this.direlog = dialog;
                }

                public void onClick(View view) {
                    this.direlog.dismiss();
                }
            }

            class ConfirmDeleteListener implements View.OnClickListener {
                final Dialog direlog;

                ConfirmDeleteListener(Dialog dialog) {
                    this.direlog = dialog;
                }

                public void onClick(View view) {
                    // uri is the enclosing holder's field read at click time, not a value captured
                    // when this listener was created.
                    if (deleteImage(MySaveActivity.this, uri)) {
                        // The adapter was built on imageUris, so removing from it also shrinks
                        // that list, which the size check below reads to show or hide the
                        // empty-state text.
                        adapter.remove(uri);
                        adapter.notifyDataSetChanged();
                        if (MySaveActivity.this.imageUris.size() == 0) {
                            MySaveActivity.this.findViewById(R.id.txt_nopics).setVisibility(View.VISIBLE);
                        } else {
                            MySaveActivity.this.findViewById(R.id.txt_nopics).setVisibility(View.GONE);
                        }
                    } else {
                        // Reached when the file was already missing or could not be deleted; the
                        // dialog is dismissed in both cases.
                        Toast.makeText(MySaveActivity.this, MySaveActivity.this.getResources().getString(R.string.del_error_toast), Toast.LENGTH_SHORT).show();
                    }
                    this.direlog.dismiss();
                }
            }

            DeleteClickListener() {
            }

            public void onClick(View v) {
                // A new dialog is built on every tap, reusing the unsaved-work layout with its
                // header and message text replaced.
                Dialog direlog = new Dialog(MySaveActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
                direlog.setContentView(R.layout.photo_frame_unsaved_work);

                TextView heading = direlog.findViewById(R.id.header_text);
                heading.setText("Delete Image");
                ((TextView) direlog.findViewById(R.id.msg)).setText("Are your sure  delete Image?");
                // The back key dismisses the dialog without deleting anything.
                direlog.setCancelable(true);
                direlog.findViewById(R.id.no).setOnClickListener(new CancelDeleteListener(direlog));
                direlog.findViewById(R.id.yes).setOnClickListener(new ConfirmDeleteListener(direlog));
                direlog.show();
            }
        }

        public ImageView thumbnailImage;
        public ImageView imgDeletePotser;
        public Uri uri;

        public ThumbnailHolder(View v) {
            this.thumbnailImage = v.findViewById(R.id.image);
            this.imgDeletePotser = v.findViewById(R.id.imgDeletePoster);
            // One listener per inflated cell; it still works after the cell is recycled because it
            // reads the holder's uri when clicked.
            this.imgDeletePotser.setOnClickListener(new DeleteClickListener());
        }

    }

    /**
     * Returns false without touching anything when the file is already gone. Otherwise it sends a
     * media-scan broadcast and shows the deleted toast only if delete() succeeded; on a failure
     * the caller shows the error toast.
     */
    public static boolean deleteImage(MySaveActivity activity, Uri uri) {
        File image = new File(uri.getPath());
        if (image.exists()) {
            boolean deleted = image.delete();
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(image)));
            if (deleted)
                Toast.makeText(activity, activity.getResources().getString(R.string.delete), Toast.LENGTH_SHORT).show();
            return deleted;
        }
        return false;
    }

    public class ThumbnailAdapter extends ArrayAdapter<Uri> {
        public Context context;

        public ThumbnailAdapter(Context context, List<Uri> uris) {
            super(context, 0, uris);
            this.context = context;
        }

        /**
         * Reuses convertView when given: a new cell is inflated with a holder stored in its tag,
         * and a recycled cell gets its holder back from the tag, so the child lookups run once per
         * cell.
         */
        public View getView(int position,View convertView,ViewGroup parent){ View v = convertView;
            ThumbnailHolder holder = null;
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.photo_frame_save_itemthumb, null);
                holder = new ThumbnailHolder(v);
                v.setTag(holder);

            } else {
                holder = (ThumbnailHolder) v.getTag();
            }
            Uri uri = (Uri) getItem(position);
            RequestManager requestManager = Glide.with(context);
            String model = uri.toString();
            // load the image with a thumbnail at a tenth of its size
            RequestBuilder request = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
            // The Uri's string form is the load model, and isModelSet marks the model as supplied
            // for this request.
            request.model = model;
            request.isModelSet = true;
            request.thumbSizeMultiplier = 0.1F;
            request.into(holder.thumbnailImage);
            // Rebinding the holder's uri keeps the delete button pointing at this position's image
            // after recycling.
            holder.uri = uri;
            return v;
        }

    }

    public class OpenImageListener implements AdapterView.OnItemClickListener {
        public OpenImageListener() {
        }

        /**
         * index is the grid position and is used directly as the index into imageUris.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg3) {
            if (AppState.showInterstitial) {
                // Unlike back, this path uses the delayed ad call and does not check the network;
                // the viewer opens only from the close callback.
                AdManager.getInstance().showInterstitialWithDelay(MySaveActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onClosed() {
                        AppState.countdownTimer.start();
                        Intent viewerIntent = new Intent(MySaveActivity.this, SaveImageView.class);
                        // Passes the plain file path under the key "uri", which SaveImageView
                        // parses back with Uri.parse; fromGallery is always true from this screen.
                        viewerIntent.putExtra("uri", ((Uri) MySaveActivity.this.imageUris.get(index)).getPath());
                        viewerIntent.putExtra("fromGallery", true);
                        MySaveActivity.this.startActivity(viewerIntent);
                    }

                });
            } else {
                // Same extras as the ad path, but the viewer starts immediately.
                Intent viewerIntent = new Intent(MySaveActivity.this, SaveImageView.class);
                viewerIntent.putExtra("uri", ((Uri) MySaveActivity.this.imageUris.get(index)).getPath());
                viewerIntent.putExtra("fromGallery", true);
                MySaveActivity.this.startActivity(viewerIntent);
            }
        }
    }
}
