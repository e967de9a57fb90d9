package g.c.a.q;

import g.c.a.m.u.k;

/**
 * Stand-in for Glide's base request options, under the short name the decompiled code uses.
 */
public class a {

    // Every load here reads its source afresh: there is no disk cache for the strategy to steer.
    public a d(k strategy) {
        return this;
    }
}
