// Stand-in for Retrofit's Call, under the short name the decompiled code uses: a GET through OkHttp
// whose body the Gson converter parses.
package j;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Request;
import okhttp3.Response;

public class d<T> {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "call");
        thread.setDaemon(true);
        return thread;
    });

    public d0 a;
    public String b;
    public Type c;

    public d(d0 retrofit, String url, Type type) {
        a = retrofit;
        b = url;
        c = type;
    }

    // Runs the request on a background thread and tells the callback on the main thread.
    public void H(f_2<T> callback) {
        EXECUTOR.execute(() -> {
            Handler handler = new Handler(Looper.getMainLooper());
            try {
                T body = e();
                handler.post(() -> callback.a(this, new c0<>(body)));
            } catch (Throwable t) {
                handler.post(() -> callback.b(this, t));
            }
        });
    }

    // Sends the request and parses the body. As in Retrofit, an HTTP error status is an answer
    // without a body (null); no answer or bad JSON throws.
    @SuppressWarnings("unchecked")
    public T e() throws Exception {
        Request request = new Request.Builder().url(b).get().build();
        try (Response response = a.b.a.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            return (T) a.c.b(response.body().charStream(), c);
        }
    }
}
