/*
 * Thin static wrappers over Android Log and the Logger library. Long plain messages are cut into
 * chunks of maxLogLength characters and each chunk is logged at error level. Every chunk but the
 * last gets its index appended to the tag, and the last chunk uses the bare tag.
 */
package com.galdarix.baselib.utils;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

public abstract class LogUtil {
    private static final String tag = "LogUtil";
    private static int maxLogLength = 2000;

    /**
     * 对象日志输出
     */
    public static void logObject(Object o) {
        Logger.d(o);
    }

    /**
     * 日志格式化输出
     */
    public static void logFormat(String message, Object... args) {
        Logger.d(message, args);
    }

    /**
     * 普通日志输出
     */
    public static void logMessage(String message) {
        logLongMessage(tag, message);
    }

    /**
     * 长日志分段输出，最多输出100段
     */
    public static void logLongMessage(String tag, String content) {
        if(TextUtils.isEmpty(content)) {
            return;
        }
        int length = content.length();;
        int limit = maxLogLength;
        // start takes the previous limit, so the chunks are [0,2000), [2000,4000) and so on. For
        // example, 4500 characters log tag0 and tag1 with 2000 each, then tag with the last 500.
        // After 100 full chunks the loop ends and anything left over is not logged.
        for(int i = 0, start = 0; i < 100; i++, start = limit, limit += maxLogLength) {
            if(length > limit) {
                Log.e(tag + i, content.substring(start, limit));
            } else {
                Log.e(tag, content.substring(start, length));
                break;
            }
        }
    }

    /**
     * 格式化日志输出
     */
    public static void logDebugFormat(String msg, Object... obj) {
        Logger.e(null, msg, obj);
    }

    /**
     * Debug log under tag; with args, message is a String.format pattern.
     */
    public static void d(String tag, String message, Object... args) {
        // With no args the message is logged as it stands, so a literal % needs no escaping.
        Log.d(tag, args.length == 0 ? message : String.format(message, args));
    }

    /**
     * Error log under tag; with args, message is a String.format pattern.
     */
    public static void e(String tag, String message, Object... args) {
        Log.e(tag, args.length == 0 ? message : String.format(message, args));
    }
}
