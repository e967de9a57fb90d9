// Stand-in for the support library's ContextCompat, under the short name the decompiled code uses.
package f.h.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a {

    /** checkSelfPermission: 0 (PERMISSION_GRANTED) when granted, -1 otherwise. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** getDrawable. */
    public static Drawable d(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
