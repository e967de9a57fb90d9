package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Stand-in for Glide's entry class. One shared instance holds the loader threads, the HTTP client
 * (OkHttp) and, per image view, the request that last asked to fill it.
 */
public class Glide {
    private static Glide glide;

    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final OkHttpClient client = new OkHttpClient();
    // Touched on the main thread only: a late result for a reused view is dropped.
    public final Map<ImageView, Object> requests = new WeakHashMap<>();

    public static synchronized RequestManager with(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return new RequestManager(glide, context);
    }
}
