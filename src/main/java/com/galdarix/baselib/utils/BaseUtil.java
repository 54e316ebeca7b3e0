/*
 * Holds a debug-flag check; isDebug returns false on every call.
 */
package com.galdarix.baselib.utils;

public abstract class BaseUtil {

    public static boolean isDebug() {
        return false;
    }
}
