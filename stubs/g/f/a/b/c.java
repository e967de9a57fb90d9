// Stand-in for Universal Image Loader's DisplayImageOptions and its Builder, under the short names
// the decompiled code uses.
package g.f.a.b;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class c {
    public int a;                 // loading image resource
    public int b;                 // empty-uri image resource
    public Drawable d_3;          // loading image
    public Drawable e;            // empty-uri image
    public boolean g_4;           // reset view before loading
    public boolean h;             // cache in memory
    public BitmapFactory.Options k;
    public boolean m;             // consider EXIF orientation
    public BitmapProcessor p;     // post-processor
    public g.f.a.b.o.a q = new g.f.a.b.o.a();
    public Handler r;
    public boolean s;             // load on the calling thread

    public c(b builder) {
        d_3 = builder.d_3;
        h = builder.h;
        k = builder.k;
        m = builder.m;
    }

    public static class b {
        public Drawable d_3;
        public boolean h;
        public boolean i;         // cache on disk
        public BitmapFactory.Options k = new BitmapFactory.Options();
        public boolean m;

        public c a() {
            return new c(this);
        }
    }
}
