/*
 * Click handler for a sticker cell that hides the sticker list and starts a load task for that
 * sticker's thumbnail URL.
 */
package ui.listener;

import android.view.View;

import com.renvano.photoeditor.gp.act.GirlMainActivity;

public class LoadTaskClickListener implements View.OnClickListener {
    public final GirlMainActivity.StickerAdapter owner;
    public final int position;

    public LoadTaskClickListener(GirlMainActivity.StickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        GirlMainActivity.stickersLayout.setVisibility(View.GONE);
        // Position is fixed at creation, so it must still be a valid index into the adapter's list
        // when the click arrives.
        owner.new LoadTask().execute(owner.stickers.get(position).getThumb_url());
    }
}
