// Stand-in for Universal Image Loader's engine task distributor step (the Runnable that
// ImageLoaderEngine.submit hands its task distributor): hands a load task on to the engine's task
// executor.
package g.f.a.b;

public class f_2 implements Runnable {
    public final g_2 engine;
    public final j_2 task;

    public f_2(g_2 engine, j_2 task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void run() {
        engine.initExecutorsIfNeed();
        // Never uses taskExecutorForCachedImages, unlike the library.
        engine.taskExecutor.execute(task);
    }
}
