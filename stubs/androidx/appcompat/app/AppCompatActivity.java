// Stand-in for the support library's AppCompatActivity, under the short name the decompiled code
// uses. It is a plain framework Activity; m() hands out its fragment manager.
package f.b.k;

import android.app.Activity;

import f.l.a.k;

public class h_2 extends Activity {

    /** The fragment manager of this activity (getSupportFragmentManager). */
    public k m() {
        return new k(getFragmentManager());
    }
}
