// Stand-in for the support library's ActivityCompat, under the short name the decompiled code uses.
package f.h.d;

import android.app.Activity;

public class a {

    /** requestPermissions: the answer comes to the activity's onRequestPermissionsResult. */
    public static void j(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** shouldShowRequestPermissionRationale. */
    public static boolean k(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
