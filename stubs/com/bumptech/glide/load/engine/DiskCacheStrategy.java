package com.bumptech.glide.load.engine;

/**
 * Stand-in for Glide's disk cache strategy.
 */
public class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
