// Stand-in for the support library's FragmentManager. It wraps the activity's framework
// FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
