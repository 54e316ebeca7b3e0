/*
 * Converts sp to whole pixels with scaledDensity; the added 0.5 rounds, so 14 sp at 2.75 gives 39.
 */
package com.galdarix.baselib.utils;

import android.content.Context;

public class DisplayUtil {

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
