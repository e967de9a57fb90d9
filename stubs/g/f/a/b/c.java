// Stand-in for Universal Image Loader's DisplayImageOptions and its Builder, whose fields the
// callers read and write directly (the library keeps them private).
package g.f.a.b;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class c {
    public int imageResOnLoading;
    public int imageResForEmptyUri;
    public Drawable imageOnLoading;
    public Drawable imageForEmptyUri;
    public boolean resetViewBeforeLoading;
    public boolean cacheInMemory;
    public BitmapFactory.Options decodingOptions;
    public boolean considerExifParams;
    public BitmapProcessor postProcessor;
    public g.f.a.b.o.a displayer = new g.f.a.b.o.a();
    public Handler handler;
    public boolean isSyncLoading;  // load on the calling thread

    /**
     * Only these four builder fields are copied, unlike the library, whose options keep every
     * builder field.
     */
    public c(Builder builder) {
        imageOnLoading = builder.imageOnLoading;
        cacheInMemory = builder.cacheInMemory;
        decodingOptions = builder.decodingOptions;
        considerExifParams = builder.considerExifParams;
    }

    public static class Builder {
        public Drawable imageOnLoading;
        public boolean cacheInMemory;
        public boolean cacheOnDisk;
        public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        public boolean considerExifParams;

        public c build() {
            return new c(this);
        }
    }
}
