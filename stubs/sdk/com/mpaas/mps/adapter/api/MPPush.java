// Stand-in for mPaaS push (not served): init registers the device with the host, which hands the app's push service
// a token (com.alipay.pushsdk.PushHost); bindings and badge settings are held, nothing is sent.
package com.mpaas.mps.adapter.api;

import android.content.Context;

import com.alipay.pushsdk.PushHost;

import java.util.UUID;

public class MPPush {
    private static volatile String boundUserId;
    private static volatile boolean badgeAutoClearEnabled;
    private static volatile String badgeActivityClassName;

    public static void init(Context context) {
        PushHost.deliverToken(context, UUID.randomUUID().toString().replace("-", ""));
    }

    /** The user id the last bind tied the device's token to (null after unbind). */
    public static String boundUserId() {
        return boundUserId;
    }

    public static void setBadgeAutoClearEnabled(Context context, boolean enabled) {
        badgeAutoClearEnabled = enabled;
    }

    public static void setBadgeActivityClassName(Context context, String className) {
        badgeActivityClassName = className;
    }

    public static void clearBadges(Context context) {
    }

    public static void bind(Context context, String userId, String token) {
        boundUserId = userId;
    }

    public static void unbind(Context context, String userId, String token) {
        boundUserId = null;
    }
}
