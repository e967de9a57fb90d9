// Stand-in for Universal Image Loader's DefaultConfigurationFactory, under the short name the
// decompiled code uses.
package g.f.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.concurrent.Executor;

public class a {
    public static Executor b(int poolSize, int priority, g.f.a.b.m.g_2 order) {
        return DefaultConfigurationFactory.createExecutor(poolSize, priority, QueueProcessingType.valueOf(order.name()));
    }

    public static File d(Context context, boolean preferExternal) {
        return StorageUtils.getCacheDirectory(context, preferExternal);
    }
}
