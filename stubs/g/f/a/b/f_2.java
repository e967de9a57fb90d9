// Stand-in for Universal Image Loader's engine task distributor step, under the short name the
// decompiled code uses: hands a load task on to the engine's task executor.
package g.f.a.b;

public class f_2 implements Runnable {
    public final g_2 a;
    public final j_2 b;

    public f_2(g_2 engine, j_2 task) {
        a = engine;
        b = task;
    }

    @Override
    public void run() {
        a.a();
        a.b.execute(b);
    }
}
