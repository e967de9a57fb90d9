package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Stand-in for Glide's base request options.
 */
public class BaseRequestOptions {

    // Every load here reads its source afresh: there is no disk cache for the strategy to steer.
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }
}
