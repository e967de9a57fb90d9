package ui.listener;

import android.view.View;

import com.renvano.photoeditor.gp.act.GirlMainActivity;

import g.c.a.m.u.r;
import g.c.a.q.i.h_2;

public class HideViewOnLoadListener implements g.c.a.q.d {
    public final GirlMainActivity.StickerAdapter.StickerViewHolder holder;

    public HideViewOnLoadListener(GirlMainActivity.StickerAdapter stickerAdapter, GirlMainActivity.StickerAdapter.StickerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean b(r e, Object model, h_2 target, boolean isFirstResource) {
        // Returning false on failure lets the image library handle the error as usual. The
        // progress view stays visible.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h_2 target, g.c.a.m.a dataSource, boolean isFirstResource) {
        // The spinner is hidden once the resource is ready. Returning false still lets the library
        // deliver the resource to the target.
        holder.lottie.setVisibility(View.GONE);
        return false;
    }
}
