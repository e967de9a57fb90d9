/*
 * Finishes a sticker load: it closes the adapter's progress dialog, decodes the shared temporary
 * image file into a drawable, builds an image-loader configuration with an MD5-named 50 MB LRU
 * disk cache and a size-deduplicating memory cache, and initializes the singleton loader if it has
 * no configuration yet. It then stores display options that show the decoded drawable while
 * loading, and adds a new numbered sticker view with its own click handler to the shared sticker
 * layout. All shared state lives in static fields of the main activity.
 */
package ui.listener;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renvano.photoeditor.gp.act.GirlMainActivity;

import java.io.File;
import java.io.IOException;

public class ImageLoadTask implements Runnable {
    public final GirlMainActivity.StickerAdapter.LoadTask owner;

    public ImageLoadTask(GirlMainActivity.StickerAdapter.LoadTask owner) {
        this.owner = owner;
    }

    /**
     * Dismisses a dialog and adds views, so it has to run on the main thread.
     */
    @Override
    public void run() {
        owner.adapter.progressDialog.dismiss();
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
        // leaving the drawable without a bitmap.
        BitmapDrawable drawable = new BitmapDrawable(owner.adapter.context.getResources(),
                BitmapFactory.decodeFile(GirlMainActivity.tempImageFile.getAbsolutePath()));

        g.f.a.b.e_2.Builder configBuilder = new g.f.a.b.e_2.Builder(GirlMainActivity.appContext);
        //配置对象
        if (configBuilder.taskExecutor != null || configBuilder.taskExecutorForCachedImages != null) {
            L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // Thread priority read by both executors created further down.
        configBuilder.threadPriority = 3;
        // Enables the fuzzy-key memory cache wrapping applied near the end of the build.
        configBuilder.denyCacheImageMultipleSizesInMemory = true;
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        if (configBuilder.diskCache != null) {
            L.w("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        // Because MD5 names are set here, the hash-code name fallback further down does not run.
        configBuilder.diskCacheFileNameGenerator = fileNameGenerator;
        if (configBuilder.diskCache != null) {
            L.w("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // 50 * 1024 * 1024 = 52,428,800 bytes; a positive size sends the disk-cache step down the
        // LRU branch.
        configBuilder.diskCacheSize = 50 * 1024 * 1024;
        QueueProcessingType processingOrder = QueueProcessingType.LIFO;
        if (configBuilder.taskExecutor != null || configBuilder.taskExecutorForCachedImages != null) {
            L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // LIFO lets the most recently requested images load first.
        configBuilder.tasksProcessingType = processingOrder;
        // Also passed to the default decoder so decoding is logged.
        configBuilder.writeLogs = true;

        //ImageLoader单例
        g.f.a.b.d imageLoader = g.f.a.b.d.getInstance();
        // Executors created here are built from the priority, pool size and order set above, so
        // those settings must come first. Supplying executors instead sets the customExecutor flags.
        if (configBuilder.taskExecutor == null) {
            // Both executors get identical settings but are separate instances, so cached-image
            // tasks do not queue behind network loads.
            configBuilder.taskExecutor = DefaultConfigurationFactory.createExecutor(configBuilder.threadPoolSize, configBuilder.threadPriority, configBuilder.tasksProcessingType);
        } else {
            configBuilder.customExecutor = true;
        }
        if (configBuilder.taskExecutorForCachedImages == null) {
            configBuilder.taskExecutorForCachedImages = DefaultConfigurationFactory.createExecutor(configBuilder.threadPoolSize, configBuilder.threadPriority, configBuilder.tasksProcessingType);
        } else {
            configBuilder.customExecutorForCachedImages = true;
        }
        //创建磁盘缓存
        if (configBuilder.diskCache == null) {
            if (configBuilder.diskCacheFileNameGenerator == null) {
                configBuilder.diskCacheFileNameGenerator = new HashCodeFileNameGenerator();
            }
            Context context = configBuilder.context;
            FileNameGenerator nameGenerator = configBuilder.diskCacheFileNameGenerator;
            long cacheSize = configBuilder.diskCacheSize;
            int fileCount = configBuilder.diskCacheFileCount;
            // The app's internal cache directory, with external storage not preferred, holds the
            // reserve folder.
            File cacheDir = StorageUtils.getCacheDirectory(context, false);
            File reserveDir = new File(cacheDir, "uil-images");
            // If the subfolder cannot be created, the cache directory itself is used.
            if (!reserveDir.exists() && !reserveDir.mkdir()) {
                reserveDir = cacheDir;
            }
            DiskCache diskCache = null;
            // An LRU cache is only attempted when a size or file-count limit is positive; here the
            // 50 MB size qualifies.
            if (cacheSize > 0L || fileCount > 0) {
                File baseDir = StorageUtils.getCacheDirectory(context, true);
                File individualDir = new File(baseDir, "uil-images");
                if (!individualDir.exists() && !individualDir.mkdir()) {
                    individualDir = baseDir;
                }
                try {
                    // If the LRU cache cannot open its directory, the IOException is logged and
                    // diskCache stays null, falling back to the unlimited cache below.
                    diskCache = new LruDiskCache(individualDir, reserveDir, nameGenerator, cacheSize, fileCount);
                } catch (IOException e) {
                    L.e(e);
                }
            }
            if (diskCache == null) {
                File unlimitedDir = StorageUtils.getCacheDirectory(context, true);
                // Unlimited cache in the preferred cache directory, with no size or count
                // eviction.
                diskCache = new UnlimitedDiskCache(unlimitedDir, reserveDir, nameGenerator);
            }
            configBuilder.diskCache = diskCache;
        }
        //创建内存缓存
        if (configBuilder.memoryCache == null) {
            Context context = configBuilder.context;
            int memoryCacheSize = configBuilder.memoryCacheSize;
            // Zero means no explicit size, so an eighth of the per-app heap is used: a 256 MB
            // memory class gives 256 * 1048576 / 8 = 33,554,432 bytes.
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                int memoryClass = activityManager.getMemoryClass();
                // 开启大内存堆时使用 largeMemoryClass，取八分之一作为缓存
                memoryCacheSize = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            configBuilder.memoryCache = new LruMemoryCache(memoryCacheSize);
        }
        // Flag denyCacheImageMultipleSizesInMemory, set to true above, wraps the memory cache using
        // the fuzzy key comparator.
        if (configBuilder.denyCacheImageMultipleSizesInMemory) {
            // Storing an image at one size removes entries for the same URI at other sizes, so
            // only one size stays in memory.
            configBuilder.memoryCache = new FuzzyKeyMemoryCache(configBuilder.memoryCache, MemoryCacheUtils.createFuzzyKeyComparator());
        }
        // Fills each still-empty component with its default, so values set earlier are kept.
        if (configBuilder.downloader == null) {
            configBuilder.downloader = new BaseImageDownloader(configBuilder.context);
        }
        if (configBuilder.decoder == null) {
            configBuilder.decoder = new BaseImageDecoder(configBuilder.writeLogs);
        }
        if (configBuilder.defaultDisplayImageOptions == null) {
            configBuilder.defaultDisplayImageOptions = new g.f.a.b.c.Builder().build();
        }

        // Built only after every default above is filled, so it carries no unset components.
        g.f.a.b.e_2 configuration = new g.f.a.b.e_2(configBuilder, null);
        //初始化ImageLoader
        synchronized (imageLoader) {
            if (imageLoader.configuration == null) {
                L.d("Initialize ImageLoader with configuration");
                imageLoader.engine = new g.f.a.b.g_2(configuration);
                imageLoader.configuration = configuration;
            } else {
                L.w("Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
                // The disk cache built above goes unused; closing it releases its journal file.
                configBuilder.diskCache.close();
            }
        }

        g.f.a.b.c.Builder optionsBuilder = new g.f.a.b.c.Builder();
        optionsBuilder.cacheInMemory = true;
        // Shows the freshly decoded temporary image while the actual image loads.
        optionsBuilder.imageOnLoading = drawable;
        optionsBuilder.cacheOnDisk = true;
        optionsBuilder.considerExifParams = true;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        if (config == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        // ARGB_8888 uses four bytes per pixel, so a 512x512 sticker decodes to 1,048,576 bytes.
        optionsBuilder.decodingOptions.inPreferredConfig = config;
        GirlMainActivity.imageOptions = optionsBuilder.build();
        // Display options must be in place before the sticker view below is built from them.

        GirlMainActivity.stickerId++;
        // The id incremented just above gives each added sticker view a distinct id within the
        // layout.
        app.graphics.ClipStickerView imageView = new app.graphics.ClipStickerView(
                GirlMainActivity.activity,
                GirlMainActivity.imageOptions,
                "nam"
        );
        // 255 is full opacity; the view's field and its image's alpha are set to the same value.
        imageView.opacity = 255.0F;
        imageView.stickerImage.setAlpha(255.0F);
        imageView.setId(GirlMainActivity.stickerId);
        GirlMainActivity.stickerLayout.addView(imageView);
        // Each view gets its own listener bound to it, so clicks act on this particular sticker.
        imageView.setOnClickListener(new GirlMainActivity.StickerClickListener(imageView));
    }
}
