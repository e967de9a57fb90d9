// Stand-in for Glide's StateVerifier, under the short name the decompiled code uses: the pool
// state of a pooled object. Its only kind, b, records whether the object is released.
package g.c.a.s.k;

public abstract class d {

    public static class b extends d {
        /** True while the object is back in the pool. */
        public boolean a;

        public b() {
        }
    }
}
