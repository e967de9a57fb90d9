// Stand-in for Retrofit's Callback, under the short name the decompiled code uses.
package j;

public interface f_2<T> {
    void a(d<T> call, c0<T> response);

    void b(d<T> call, Throwable t);
}
