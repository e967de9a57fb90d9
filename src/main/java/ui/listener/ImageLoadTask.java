package ui.listener;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.renvano.photoeditor.gp.act.GirlMainActivity;

import java.io.File;
import java.io.IOException;

public class ImageLoadTask implements Runnable {
    public final GirlMainActivity.StickerAdapter.LoadTask owner;

    public ImageLoadTask(GirlMainActivity.StickerAdapter.LoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The dialog is dismissed before decoding. The decode happens on the thread running this
        // task.
        owner.adapter.progressDialog.dismiss();
        // If the sticker file cannot be decoded, decodeFile returns null and the drawable has no
        // bitmap.
        BitmapDrawable drawable = new BitmapDrawable(owner.adapter.context.getResources(),
                BitmapFactory.decodeFile(GirlMainActivity.tempImageFile.getAbsolutePath()));

        g.f.a.b.e_2.b configBuilder = new g.f.a.b.e_2.b(GirlMainActivity.appContext);
        //配置对象
        if (configBuilder.g_4 != null || configBuilder.h != null) {
            g.f.a.c.c.e("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // The settings in this block are written straight into builder fields. Each overlap
        // warning only logs and never throws.
        configBuilder.l = 3;
        configBuilder.m = true;
        g.f.a.a.a.c.c fileNameGenerator = new g.f.a.a.a.c.c();
        if (configBuilder.s != null) {
            g.f.a.c.c.e("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        configBuilder.t = fileNameGenerator;
        if (configBuilder.s != null) {
            g.f.a.c.c.e("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // The disk cache limit is 50 × 1024 × 1024 = 52,428,800 bytes.
        configBuilder.p = 50 * 1024 * 1024;
        g.f.a.b.m.g_2 processingOrder = g.f.a.b.m.g_2.LIFO;
        if (configBuilder.g_4 != null || configBuilder.h != null) {
            g.f.a.c.c.e("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        configBuilder.n = processingOrder;
        configBuilder.x = true;

        //ImageLoader单例
        g.f.a.b.d imageLoader = g.f.a.b.d.b();
        // Executors created here are built from the priority, pool size and order set above, so
        // those settings must come first. Supplying executors instead sets the i and j flags.
        if (configBuilder.g_4 == null) {
            configBuilder.g_4 = g.f.a.b.a.b(configBuilder.k, configBuilder.l, configBuilder.n);
        } else {
            configBuilder.i = true;
        }
        if (configBuilder.h == null) {
            configBuilder.h = g.f.a.b.a.b(configBuilder.k, configBuilder.l, configBuilder.n);
        } else {
            configBuilder.j = true;
        }
        //创建磁盘缓存
        if (configBuilder.s == null) {
            if (configBuilder.t == null) {
                configBuilder.t = new g.f.a.a.a.c.b();
            }
            Context context = configBuilder.a;
            g.f.a.a.a.c.a nameGenerator = configBuilder.t;
            long cacheSize = configBuilder.p;
            int fileCount = configBuilder.q;
            File cacheDir = g.f.a.b.a.d(context, false);
            File reserveDir = new File(cacheDir, "uil-images");
            // If the subfolder cannot be created, the cache directory itself is used as the
            // fallback.
            if (!reserveDir.exists() && !reserveDir.mkdir()) {
                reserveDir = cacheDir;
            }
            g.f.a.a.a.a diskCache = null;
            // The size-limited cache is used only when a size or count limit is set. A
            // construction IOException is logged, and the code falls back to the unlimited cache
            // below.
            if (cacheSize > 0L || fileCount > 0) {
                File baseDir = g.f.a.b.a.d(context, true);
                File individualDir = new File(baseDir, "uil-images");
                if (!individualDir.exists() && !individualDir.mkdir()) {
                    individualDir = baseDir;
                }
                try {
                    diskCache = new g.f.a.a.a.b.c.b(individualDir, reserveDir, nameGenerator, cacheSize, fileCount);
                } catch (IOException e) {
                    g.f.a.c.c.c(e);
                }
            }
            if (diskCache == null) {
                File unlimitedDir = g.f.a.b.a.d(context, true);
                diskCache = new g.f.a.a.a.b.b(unlimitedDir, reserveDir, nameGenerator);
            }
            configBuilder.s = diskCache;
        }
        //创建内存缓存
        if (configBuilder.r == null) {
            Context context = configBuilder.a;
            int memoryCacheSize = configBuilder.o;
            // Zero means automatic sizing. For example, a 256 MB memory class gives 256 × 1048576
            // / 8 = 33,554,432 bytes.
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                int memoryClass = activityManager.getMemoryClass();
                // 开启大内存堆时使用 largeMemoryClass，取八分之一作为缓存
                memoryCacheSize = ((context.getApplicationInfo().flags & 0x100000) != 0
                        ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            configBuilder.r = new g.f.a.a.b.b.b(memoryCacheSize);
        }
        // Flag m, set to true above, wraps the memory cache using g.f.a.c.d.
        if (configBuilder.m) {
            configBuilder.r = new g.f.a.a.b.b.a(configBuilder.r, new g.f.a.c.d());
        }
        if (configBuilder.u == null) {
            configBuilder.u = new g.f.a.b.p.a(configBuilder.a);
        }
        if (configBuilder.v == null) {
            configBuilder.v = new g.f.a.b.n.a(configBuilder.x);
        }
        if (configBuilder.w == null) {
            configBuilder.w = new g.f.a.b.c.b().a();
        }

        g.f.a.b.e_2 configuration = new g.f.a.b.e_2(configBuilder, null);
        //初始化ImageLoader
        synchronized (imageLoader) {
            if (imageLoader.a == null) {
                g.f.a.c.c.a("Initialize ImageLoader with configuration");
                imageLoader.b = new g.f.a.b.g_2(configuration);
                imageLoader.a = configuration;
            } else {
                g.f.a.c.c.e("Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
                // The disk cache built above goes unused; closing it releases its journal file.
                configBuilder.s.close();
            }
        }

        g.f.a.b.c.b optionsBuilder = new g.f.a.b.c.b();
        optionsBuilder.h = true;
        optionsBuilder.d_3 = drawable;
        optionsBuilder.i = true;
        optionsBuilder.m = true;
        // The null check can never fail for this constant. It is kept to match the builder's own
        // validation.
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        if (config == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        optionsBuilder.k.inPreferredConfig = config;
        GirlMainActivity.imageOptions = optionsBuilder.a();
        // Display options must be in place before the sticker view below is built from them.

        // The shared id is incremented before use, so each new sticker view gets the next id. No
        // overflow check is made.
        GirlMainActivity.stickerId++;
        app.graphics.ClipStickerView imageView = new app.graphics.ClipStickerView(
                GirlMainActivity.activity,
                GirlMainActivity.imageOptions,
                "nam"
        );
        // setAlpha on a View expects values from 0 to 1, so 255 simply gives full opacity.
        imageView.opacity = 255.0F;
        imageView.stickerImage.setAlpha(255.0F);
        imageView.setId(GirlMainActivity.stickerId);
        GirlMainActivity.stickerLayout.addView(imageView);
        imageView.setOnClickListener(new GirlMainActivity.StickerClickListener(imageView));
    }
}
