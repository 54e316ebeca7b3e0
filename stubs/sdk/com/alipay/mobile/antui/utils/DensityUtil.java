// Stand-in for the mPaaS AntUI DensityUtil (not served): dp/px conversion by the display density.
package com.alipay.mobile.antui.utils;

import android.content.Context;

public class DensityUtil {
    /** dp in whole pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Pixels in whole dp, rounded. */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
