// Stand-in for the Umeng log SDK (not served): writes to the device log instead of uploading.
package com.umeng.logsdk;

import android.util.Log;

public class ULog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
