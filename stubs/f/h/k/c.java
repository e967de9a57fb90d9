// Stand-in for the support library's Pools.Pool interface, under the short name the decompiled
// code uses.
package f.h.k;

public interface c<T> {

    /** Acquire: an instance from the pool, or null when it is empty. */
    T b();

    /** Release: offers the instance back; true when the pool kept it. */
    boolean a(T instance);
}
