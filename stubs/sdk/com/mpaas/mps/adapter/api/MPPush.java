// Stand-in for mPaaS push (not served): no push channel; bindings and badge settings are held, nothing is sent.
package com.mpaas.mps.adapter.api;

import android.content.Context;

public class MPPush {
    private static volatile String boundUserId;
    private static volatile boolean badgeAutoClearEnabled;
    private static volatile String badgeActivityClassName;

    public static void init(Context context) {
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
