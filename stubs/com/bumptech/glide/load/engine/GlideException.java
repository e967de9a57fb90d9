package g.c.a.m.u;

/**
 * Stand-in for Glide's load failure exception, under the short name the decompiled code uses.
 */
public class r extends Exception {
    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
