// Stand-in for the ad SDK's InitializationStatus, under the short name the decompiled code uses.
// Nothing reads it: its arrival is the news.
package g.e.b.a.a.x;

public class b {
}
