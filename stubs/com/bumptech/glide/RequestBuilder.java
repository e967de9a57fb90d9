package g.c.a;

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

import g.c.a.m.u.r;
import g.c.a.q.d;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Glide's request builder, under the short name the decompiled code uses. w(view)
 * loads the model G (an http(s) address through OkHttp, a file path or file:// uri, or a
 * content:// uri; a String or a Uri) off the main thread and shows it in the view on the main
 * thread. With I above 0 a copy scaled by I shows first, then the full image. Each listener in H
 * hears of the result; the image is shown only when none of them returns true.
 */
public class h_2 extends g.c.a.q.a {
    public Object G;
    public boolean K;
    public List<d> H;
    public float I;

    public final b glide;
    public final i_2 manager;
    public final Context context;

    public h_2(b glide, i_2 manager, Class<?> resourceClass, Context context) {
        this.glide = glide;
        this.manager = manager;
        this.context = context;
    }

    public void w(ImageView view) {
        final g.c.a.q.i.h_2 target = new g.c.a.q.i.h_2(view);
        final Object token = new Object();
        final Object model = G;
        final List<d> listeners = H;
        final float thumbnail = I;
        final Handler main = new Handler(Looper.getMainLooper());
        glide.requests.put(view, token);
        view.setImageDrawable(null);
        if (model == null) {
            failed(new r("Received null model", null), null, target, listeners);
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
                        for (d listener : listeners) {
                            handled |= listener.a(resource, model, target,
                                    remote ? g.c.a.m.a.REMOTE : g.c.a.m.a.LOCAL, thumbnail <= 0);
                        }
                    }
                    if (!handled) {
                        view.setImageDrawable(resource);
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (glide.requests.get(view) == token) {
                        failed(new r("Failed to load " + address, e), model, target, listeners);
                    }
                });
            }
        });
    }

    private void failed(r error, Object model, g.c.a.q.i.h_2 target, List<d> listeners) {
        if (listeners != null) {
            for (d listener : listeners) {
                listener.b(error, model, target, true);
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
