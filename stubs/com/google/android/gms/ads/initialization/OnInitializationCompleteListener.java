// Stand-in for the ad SDK's OnInitializationCompleteListener, under the short name the decompiled
// code uses.
package g.e.b.a.a.x;

public interface c {

    /** The SDK finished initialising. */
    void a(b initStatus);
}
