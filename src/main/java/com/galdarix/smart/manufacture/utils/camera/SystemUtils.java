package com.galdarix.smart.manufacture.utils.camera;

import android.content.Context;

public class SystemUtils {

    /** dp in pixels of this screen, rounded. */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
