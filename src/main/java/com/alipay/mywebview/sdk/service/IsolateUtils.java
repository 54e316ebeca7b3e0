/*
 * Reports whether the current process runs isolated and caches the answer after the first check.
 * It calls Process.isIsolated, through reflection below API 28, and falls back to a uid remainder
 * test if that call throws.
 */
package com.alipay.mywebview.sdk.service;

import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.lang.reflect.Method;

public final class IsolateUtils {

    private static final String TAG = "IsolateUtils";

    private static final Object objectLock = new Object();

    private static boolean isIsolate;

    private static volatile boolean hasChecked;

    public static boolean isIsolate() {
        if (!hasChecked) {
            synchronized (objectLock) {
                if (!hasChecked) {
                    isIsolate = realCheckIsIsolate();
                    // hasChecked is volatile and is written after isIsolate, so a thread that sees
                    // it as true also sees the cached result.
                    hasChecked = true;
                }
            }
        }
        return isIsolate;
    }


    private static boolean realCheckIsIsolate() {
        try {
            // Android P = 28
            if (Build.VERSION.SDK_INT >= 28) {
                return Process.isIsolated();
            }

            Method isIsolatedMethod = Process.class.getMethod("isIsolated");
            return (Boolean) isIsolatedMethod.invoke(null);
        } catch(Throwable e) {
            Log.e(TAG, "Failed to call realCheckIsIsolate", e);

            int uid = Process.myUid();
            // For example, uid 1099005 leaves 99005 and counts as isolated, while 1010123 leaves
            // 10123 and does not.
            return uid % 100000 >= 99000;
        }
    }


}
