// Stand-in for the support library's FragmentManager, under the short name the decompiled code
// uses. It wraps the activity's framework FragmentManager.
package f.l.a;

import android.app.FragmentManager;

public class k {
    final FragmentManager fragmentManager;

    public k(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
