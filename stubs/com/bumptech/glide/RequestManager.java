package g.c.a;

import android.content.Context;

/**
 * Stand-in for Glide's request manager, under the short name the decompiled code uses: it only
 * carries the shared loader (b) and the context (c) into a new request (h_2).
 */
public class i_2 {
    public b b;
    public Context c;

    public i_2(b glide, Context context) {
        this.b = glide;
        this.c = context;
    }
}
