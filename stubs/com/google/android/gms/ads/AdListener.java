// Stand-in for the ad SDK's AdListener, under the short name the decompiled code uses. Every
// callback does nothing unless overridden; all come on the main thread:
//   d()              the ad loaded (l.a() is now true)
//   b(int errorCode) the ad failed to load
//   a()              the shown ad closed (l.a() is false again)
package g.e.b.a.a;

public abstract class c {

    /** The shown ad was closed. */
    public void a() {
    }

    /** Loading failed with the given error code. */
    public void b(int errorCode) {
    }

    /** The ad loaded and can be shown. */
    public void d() {
    }
}
