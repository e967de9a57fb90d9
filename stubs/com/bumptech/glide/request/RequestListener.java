package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Stand-in for Glide's request listener. Called on the main thread; returning true means the
 * listener has handled the result and the image view is left alone.
 */
public interface RequestListener {
    boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource);
}
