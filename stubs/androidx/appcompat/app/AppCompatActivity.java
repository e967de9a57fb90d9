// Stand-in for the support library's AppCompatActivity. It is a plain framework Activity;
// getSupportFragmentManager() hands out its fragment manager.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /** The fragment manager of this activity (getSupportFragmentManager). */
    public FragmentManager getSupportFragmentManager() {
        // Each call gives a new wrapper; the library returns the same manager.
        return new FragmentManager(getFragmentManager());
    }
}
