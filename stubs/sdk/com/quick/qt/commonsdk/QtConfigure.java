// Stand-in for the QuickTracking SDK (not served): sets up nothing and sends nothing; the custom device id is kept.
package com.quick.qt.commonsdk;

import android.content.Context;

public class QtConfigure {
    private static volatile String customDeviceId;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setCustomDeviceId(Context context, String deviceId) {
        customDeviceId = deviceId;
    }

    public static void setCustomDomain(String primaryDomain, String standbyDomain) {
    }

    public static String getUMIDString(Context context) {
        return customDeviceId;
    }
}
