// Stand-in for the support library's AlertController; only its parameter holder b
// (AlertController.AlertParams) is used, filled by f.b.k.g_2.a and read when the dialog is built.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    public static class b {
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Negative button text and listener. */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        /** Layout id of the content view, used when t is null and s is not 0. */
        public int s;
        /** Content view. */
        public View t;
        /** Cancelable (back button and touch outside). */
        public boolean u = true;
    }
}
