// Stand-in for Universal Image Loader's ImageLoaderEngine (package-private in the library): its
// executors, the cache key shown per view and the lock per uri.
package g.f.a.b;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public class g_2 {
    public final e_2 configuration;
    public Executor taskExecutor;
    public Executor taskExecutorForCachedImages;
    public final Executor taskDistributor = DefaultConfigurationFactory.createTaskDistributor();
    public final Map<Integer, String> cacheKeysForImageAwares = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, ReentrantLock> uriLocks = Collections.synchronizedMap(new WeakHashMap<>());

    public g_2(e_2 configuration) {
        this.configuration = configuration;
    }

    // Takes the executors from the configuration when they are first needed.
    public synchronized void initExecutorsIfNeed() {
        if (taskExecutor == null) {
            // No executor is created here; a null configuration executor stays null.
            taskExecutor = configuration.taskExecutor;
        }
        if (taskExecutorForCachedImages == null) {
            taskExecutorForCachedImages = configuration.taskExecutorForCachedImages;
        }
    }
}
