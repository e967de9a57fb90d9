/*
 * Glide request listener for a sticker cell that hides the cell's loading animation once the image
 * is ready and leaves failures untouched.
 */
package ui.listener;

import android.view.View;

import com.renvano.photoeditor.gp.act.GirlMainActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HideViewOnLoadListener implements RequestListener {
    public final GirlMainActivity.StickerAdapter.StickerViewHolder holder;

    public HideViewOnLoadListener(GirlMainActivity.StickerAdapter stickerAdapter, GirlMainActivity.StickerAdapter.StickerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its usual error handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.lottie.setVisibility(View.GONE);
        // False lets Glide still deliver the resource to the target, so the image is shown.
        return false;
    }
}
