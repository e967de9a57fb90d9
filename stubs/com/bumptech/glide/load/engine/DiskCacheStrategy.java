package g.c.a.m.u;

/**
 * Stand-in for Glide's disk cache strategy, under the short name the decompiled code uses.
 */
public class k {
    public static final k a_4 = new k();
}
