package com.galdarix.smart.manufacture.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.smart.manufacture.R;

/**
 * Request options for avatars and app logos.
 */
public final class GlideAppOptions extends RequestOptions implements Cloneable {

    /**
     * Round avatar, with the default avatar while loading and when there is none.
     */
    public static GlideAppOptions avatarOptions(Context context) {
        return (GlideAppOptions) new GlideAppOptions()
                .circleCrop()
                .placeholder(R.drawable.ic_avator_default)
                .error(R.drawable.ic_avator_default);
    }

    /**
     * Center crop with corners rounded by radiusDp (in dp), with the app placeholder while loading
     * and when there is no logo.
     */
    public static GlideAppOptions roundedCornerOptions(Context context, float radiusDp) {
        int radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
        return (GlideAppOptions) new GlideAppOptions()
                .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                .placeholder(R.drawable.app_place)
                .error(R.drawable.app_place);
    }
}
