package com.bumptech.glide.request.target;

import android.widget.ImageView;

/**
 * Stand-in for Glide's target; here it is always an image view.
 */
public class Target {
    public final ImageView view;

    public Target(ImageView view) {
        this.view = view;
    }
}
