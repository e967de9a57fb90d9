package ads;

import g.e.b.a.a.x.b;
import g.e.b.a.a.x.c;

/**
 * Called when the ad service has started; nothing waits on it.
 */
public class AdNoOpListener implements c {
    public final AdManager adManager;

    public AdNoOpListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void a(b initStatus) {
    }
}
