// Stand-in for Universal Image Loader's logger (L), under the short name the decompiled code uses.
package g.f.a.c;

import com.nostra13.universalimageloader.utils.L;

public class c {
    public static void a(String message, Object... args) {
        L.d(message, args);
    }

    public static void c(Throwable e) {
        L.e(e);
    }

    public static void e(String message, Object... args) {
        L.w(message, args);
    }
}
