// Stand-in for Universal Image Loader's ImageLoaderEngine, under the short name the decompiled code
// uses: its executors, the cache key shown per view and the lock per uri.
package g.f.a.b;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public class g_2 {
    public final e_2 a;
    public Executor b;            // task executor
    public Executor c;            // executor for cached images
    public final Executor d = DefaultConfigurationFactory.createTaskDistributor();
    public final Map<Integer, String> e = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, ReentrantLock> f = Collections.synchronizedMap(new WeakHashMap<>());

    public g_2(e_2 configuration) {
        a = configuration;
    }

    // Takes the executors from the configuration when they are first needed.
    public synchronized void a() {
        if (b == null) {
            b = a.g_4;
        }
        if (c == null) {
            c = a.h;
        }
    }
}
