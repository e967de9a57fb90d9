package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide's request manager: it only carries the shared loader (glide) and the context
 * into a new request (RequestBuilder).
 */
public class RequestManager {
    public Glide glide;
    public Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
