/*
 * Click handler that closes the dialog it was built with, whichever view it is attached to.
 */
package ui.listener;

import android.app.Dialog;
import android.view.View;

import com.renvano.photoeditor.gp.act.GirlMainActivity;

public class DismissListener implements View.OnClickListener {
    public final GirlMainActivity activity;
    public final Dialog dialog;

    public DismissListener(GirlMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
