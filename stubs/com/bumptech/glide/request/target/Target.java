package g.c.a.q.i;

import android.widget.ImageView;

/**
 * Stand-in for Glide's image view target, under the short name the decompiled code uses.
 */
public class h_2 {
    public final ImageView view;

    public h_2(ImageView view) {
        this.view = view;
    }
}
