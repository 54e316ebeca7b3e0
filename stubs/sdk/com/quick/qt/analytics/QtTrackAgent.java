// Stand-in for the QuickTracking SDK (not served): events, pages and profiles are taken and sent nowhere.
package com.quick.qt.analytics;

import android.content.Context;

import java.util.Map;

public class QtTrackAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
    }

    public static void setPageProperty(Context context, String pageName, Map<String, Object> properties) {
    }

    public static void registerGlobalProperties(Context context, Map<String, Object> properties) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
