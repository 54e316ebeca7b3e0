package com.galdarix.mainlib.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options shared by the image lists.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Caches both the source and the decoded image, so list icons load once. Placeholders are left
     * to the caller.
     */
    public static GlideOptions defaultOptions() {
        return (GlideOptions) new GlideOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
