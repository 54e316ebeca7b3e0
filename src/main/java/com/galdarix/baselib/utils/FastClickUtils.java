/*
 * Flags a call made under 1000 ms after the previous one; every call resets the shared timestamp.
 */
package com.galdarix.baselib.utils;

public abstract class FastClickUtils {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long j = System.currentTimeMillis();
        boolean isFast = j - lastClickTime < 1000;
        lastClickTime = j;
        return isFast;
    }
}
