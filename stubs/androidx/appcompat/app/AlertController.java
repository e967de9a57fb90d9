// Stand-in for the support library's AlertController; only its parameter holder AlertParams
// is used, filled by AlertDialog.Builder and read when the dialog is built.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    public static class AlertParams {
        /** Title. */
        public CharSequence mTitle;
        /** Message. */
        public CharSequence mMessage;
        /** Positive button text and listener. */
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        /** Negative button text and listener. */
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /** Layout id of the content view, used when mView is null and mViewLayoutResId is not 0. */
        public int mViewLayoutResId;
        /** Content view. */
        public View mView;
        /** Spacing around the content view given? setView clears it; the stand-in applies none. */
        public boolean mViewSpacingSpecified;
        /** Can the dialog be closed with back or a touch outside it? */
        public boolean mCancelable = true;
    }
}
