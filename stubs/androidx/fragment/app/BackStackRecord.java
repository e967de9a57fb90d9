// Stand-in for the support library's fragment transaction (BackStackRecord). It hands on to a
// framework FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class BackStackRecord {
    final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.fragmentManager.beginTransaction();
    }

    /** Op 2 replaces whatever the container holds with the fragment; any other op adds it. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    /** Commits the transaction, allowing state loss when asked; returns the commit id. */
    public int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
