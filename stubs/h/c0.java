// Stand-in for OkHttp's OkHttpClient, under the short name the decompiled code uses; hands on to OkHttp.
package h;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class c0 {
    public OkHttpClient a;

    public c0() {
        a = new OkHttpClient();
    }

    public c0(b builder) {
        a = new OkHttpClient.Builder()
                .connectTimeout(builder.y, TimeUnit.MILLISECONDS)
                .readTimeout(builder.z, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.A, TimeUnit.MILLISECONDS)
                .build();
    }

    // Stand-in for OkHttpClient.Builder: the connect, read and write timeouts in milliseconds.
    public static class b {
        public int y;
        public int z;
        public int A;

        public b(c0 client) {
            y = client.a.connectTimeoutMillis();
            z = client.a.readTimeoutMillis();
            A = client.a.writeTimeoutMillis();
        }
    }
}
