// Stand-in for Universal Image Loader's ImageLoaderConfiguration and its Builder, whose fields the
// callers read and write directly (the library keeps them private).
package g.f.a.b;

import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;

import java.util.concurrent.Executor;

public class e_2 {
    public Resources resources;
    public int maxImageWidthForMemoryCache;   // 0: the display's
    public int maxImageHeightForMemoryCache;  // 0: the display's
    public Executor taskExecutor;
    public Executor taskExecutorForCachedImages;
    public MemoryCache memoryCache;
    public BaseImageDownloader downloader;
    public BaseImageDecoder decoder;
    public c defaultDisplayImageOptions;

    /**
     * Ignores its second argument and copies only these fields; the library's constructor also
     * takes the thread settings, disk cache and memory-cache size limits, which here stay unset or
     * 0.
     */
    public e_2(Builder builder, Object unused) {
        resources = builder.context.getResources();
        taskExecutor = builder.taskExecutor;
        taskExecutorForCachedImages = builder.taskExecutorForCachedImages;
        memoryCache = builder.memoryCache;
        downloader = builder.downloader;
        decoder = builder.decoder;
        defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
        L.writeDebugLogs(builder.writeLogs);
    }

    /**
     * No build() here: unlike the library's Builder, nothing fills unset fields with defaults.
     */
    public static class Builder {
        public Context context;
        public Executor taskExecutor;
        public Executor taskExecutorForCachedImages;
        public boolean customExecutor;
        public boolean customExecutorForCachedImages;
        public int threadPoolSize = 3;
        public int threadPriority = 3;
        public boolean denyCacheImageMultipleSizesInMemory;
        public QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;
        public int memoryCacheSize;             // 0: automatic
        public long diskCacheSize;
        public int diskCacheFileCount;
        public MemoryCache memoryCache;
        public DiskCache diskCache;
        public FileNameGenerator diskCacheFileNameGenerator;
        public BaseImageDownloader downloader;
        public BaseImageDecoder decoder;
        public c defaultDisplayImageOptions;
        public boolean writeLogs;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
