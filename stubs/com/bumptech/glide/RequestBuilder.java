/*
 * Unlike Glide, this stub ignores the resource class given to the constructor and always decodes a
 * full-size Bitmap. It does no caching, does no sizing to the view and sets no placeholder or
 * error drawable. into returns nothing instead of a target, and it skips Glide's check that it
 * runs on the main thread.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Glide's request builder. into(view) loads the model (an http(s) address through
 * OkHttp, a file path or file:// uri, or a content:// uri; a String or a Uri) off the main thread
 * and shows it in the view on the main thread. With thumbSizeMultiplier above 0 a copy scaled by it
 * shows first, then the full image. Each listener in requestListeners hears of the result; the
 * image is shown only when none of them returns true.
 */
public class RequestBuilder extends BaseRequestOptions {
    public Object model;
    public boolean isModelSet;
    public List<RequestListener> requestListeners;
    public float thumbSizeMultiplier;

    public final Glide glide;
    public final RequestManager requestManager;
    public final Context context;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> resourceClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.context = context;
    }

    public void into(ImageView view) {
        final Target target = new Target(view);
        final Object token = new Object();
        final Object model = this.model;
        final List<RequestListener> listeners = requestListeners;
        final float thumbnail = thumbSizeMultiplier;
        final Handler main = new Handler(Looper.getMainLooper());
        glide.requests.put(view, token);
        view.setImageDrawable(null);
        if (model == null) {
            failed(new GlideException("Received null model", null), null, target, listeners);
            return;
        }
        glide.executor.execute(() -> {
            String address = model.toString();
            boolean remote = address.startsWith("http://") || address.startsWith("https://");
            try {
                Bitmap bitmap = decode(address, remote);
                if (thumbnail > 0) {
                    Bitmap small = Bitmap.createScaledBitmap(bitmap,
                            Math.max(1, Math.round(bitmap.getWidth() * thumbnail)),
                            Math.max(1, Math.round(bitmap.getHeight() * thumbnail)), true);
                    main.post(() -> {
                        if (glide.requests.get(view) == token) {
                            view.setImageDrawable(new BitmapDrawable(context.getResources(), small));
                        }
                    });
                }
                main.post(() -> {
                    if (glide.requests.get(view) != token) {
                        return;
                    }
                    Drawable resource = new BitmapDrawable(context.getResources(), bitmap);
                    boolean handled = false;
                    if (listeners != null) {
                        for (RequestListener listener : listeners) {
                            handled |= listener.onResourceReady(resource, model, target,
                                    remote ? DataSource.REMOTE : DataSource.LOCAL, thumbnail <= 0);
                        }
                    }
                    if (!handled) {
                        view.setImageDrawable(resource);
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (glide.requests.get(view) == token) {
                        failed(new GlideException("Failed to load " + address, e), model, target, listeners);
                    }
                });
            }
        });
    }

    private void failed(GlideException error, Object model, Target target, List<RequestListener> listeners) {
        if (listeners != null) {
            for (RequestListener listener : listeners) {
                listener.onLoadFailed(error, model, target, true);
            }
        }
    }

    private Bitmap decode(String address, boolean remote) throws IOException {
        Bitmap bitmap;
        if (remote) {
            try (Response response = glide.client.newCall(new Request.Builder().url(address).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            }
        } else {
            InputStream in;
            if (address.startsWith("file://")) {
                in = new FileInputStream(Uri.parse(address).getPath());
            } else if (address.contains("://")) {
                in = context.getContentResolver().openInputStream(Uri.parse(address));
            } else {
                in = new FileInputStream(address);
            }
            try (InputStream stream = in) {
                bitmap = BitmapFactory.decodeStream(stream);
            }
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image");
        }
        return bitmap;
    }
}
