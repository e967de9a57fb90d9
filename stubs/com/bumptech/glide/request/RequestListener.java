package g.c.a.q;

import g.c.a.m.u.r;
import g.c.a.q.i.h_2;

/**
 * Stand-in for Glide's request listener, under the short name the decompiled code uses. Called on
 * the main thread; returning true means the listener has handled the result and the image view is
 * left alone.
 */
public interface d {
    boolean b(r error, Object model, h_2 target, boolean isFirstResource);

    boolean a(Object resource, Object model, h_2 target, g.c.a.m.a dataSource, boolean isFirstResource);
}
