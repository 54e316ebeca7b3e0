// Stand-in for the mPaaS web kernel setup (not served): the kernel's log; it writes to the proxy the settings name,
// or to the Android log while none is set.
package com.alipay.mywebview.sdk.setup;

import android.util.Log;

public final class MYWebViewLog {
    /** Where the kernel's log lines go. */
    public interface LogProxy {
        void log(int priority, String tag, String message, Throwable error);
    }

    private static volatile LogProxy proxy;

    private MYWebViewLog() {
    }

    public static void setProxy(LogProxy logProxy) {
        proxy = logProxy;
    }

    public static void d(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void i(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void w(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void e(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    private static void write(int priority, String tag, String message, Throwable error) {
        LogProxy current = proxy;
        if (current != null) {
            current.log(priority, tag, message, error);
        } else {
            Log.println(priority, tag, error == null ? message : message + "\n" + Log.getStackTraceString(error));
        }
    }
}
