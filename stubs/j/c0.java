// Stand-in for Retrofit's Response, under the short name the decompiled code uses.
package j;

public class c0<T> {
    public T b;

    public c0(T body) {
        b = body;
    }
}
