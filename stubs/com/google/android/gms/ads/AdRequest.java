// Stand-in for the ad SDK's AdRequest, under the short name the decompiled code uses; built by
// new e_2.a().a(). It carries nothing.
package g.e.b.a.a;

public class e_2 {

    e_2() {
    }

    public static class a {

        /** Builds the request. */
        public e_2 a() {
            return new e_2();
        }
    }
}
