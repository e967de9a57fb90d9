// Stand-in for the support library's AlertDialog, under the short name the decompiled code uses.
// It is a framework android.app.AlertDialog; its builder a keeps the parameters in the public
// field a (AlertController.b) and applies them when the dialog is created.
package f.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertController;

public class g_2 extends AlertDialog {

    g_2(Context context) {
        super(context);
    }

    public static class a {
        public final AlertController.b a = new AlertController.b();
        final Context context;

        public a(Context context) {
            this.context = context;
        }

        /** Creates the dialog from the parameters in a. */
        public g_2 a() {
            g_2 dialog = new g_2(context);
            AlertController.b p = a;
            if (p.f != null) {
                dialog.setTitle(p.f);
            }
            if (p.h != null) {
                dialog.setMessage(p.h);
            }
            if (p.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.i, p.j);
            }
            if (p.k != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.k, p.l);
            }
            if (p.t != null) {
                dialog.setView(p.t);
            } else if (p.s != 0) {
                dialog.setView(LayoutInflater.from(context).inflate(p.s, null));
            }
            dialog.setCancelable(p.u);
            if (p.u) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }

        /** Creates the dialog, shows it and returns it. */
        public g_2 b() {
            g_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
