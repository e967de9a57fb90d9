package g.c.a.m;

/**
 * Stand-in for Glide's data source, under the short name the decompiled code uses: where a loaded
 * image came from.
 */
public enum a {
    LOCAL,
    REMOTE
}
