// Stand-in for Universal Image Loader's ImageLoaderConfiguration and its Builder, under the short
// names the decompiled code uses.
package g.f.a.b;

import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.utils.L;

import java.util.concurrent.Executor;

public class e_2 {
    public Resources a_4;
    public int b_3;               // max width in memory; 0: the display's
    public int c_3;               // max height in memory; 0: the display's
    public Executor g_4;          // task executor
    public Executor h;            // executor for cached images
    public g.f.a.a.b.a n;         // memory cache
    public g.f.a.b.p.a p;         // downloader
    public g.f.a.b.n.a q;         // decoder
    public c r;                   // default display options

    public e_2(b builder, Object unused) {
        a_4 = builder.a.getResources();
        g_4 = builder.g_4;
        h = builder.h;
        n = builder.r;
        p = builder.u;
        q = builder.v;
        r = builder.w;
        L.writeDebugLogs(builder.x);
    }

    public static class b {
        public Context a;
        public Executor g_4;
        public Executor h;
        public boolean i;         // custom task executor
        public boolean j;         // custom executor for cached images
        public int k = 3;         // thread pool size
        public int l = 3;         // thread priority
        public boolean m;         // one size per uri in memory
        public g.f.a.b.m.g_2 n = g.f.a.b.m.g_2.FIFO;
        public int o;             // memory cache size; 0: automatic
        public long p;            // disk cache size
        public int q;             // disk cache file count
        public g.f.a.a.b.a r;     // memory cache
        public g.f.a.a.a.a s;     // disk cache
        public g.f.a.a.a.c.a t;   // disk cache file name generator
        public g.f.a.b.p.a u;     // downloader
        public g.f.a.b.n.a v;     // decoder
        public c w;               // default display options
        public boolean x;         // write debug logs

        public b(Context context) {
            a = context.getApplicationContext();
        }
    }
}
