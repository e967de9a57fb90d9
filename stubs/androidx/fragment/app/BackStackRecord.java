// Stand-in for the support library's fragment transaction (BackStackRecord), under the short name
// the decompiled code uses. It hands on to a framework FragmentTransaction.
package f.l.a;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a {
    final FragmentTransaction transaction;

    public a(k manager) {
        this.transaction = manager.fragmentManager.beginTransaction();
    }

    /** Op 2 replaces whatever the container holds with the fragment; any other op adds it. */
    public void c(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    /** Commits the transaction, allowing state loss when asked; returns the commit id. */
    public int f(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
