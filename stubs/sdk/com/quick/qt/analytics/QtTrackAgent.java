// Stand-in for the QuickTracking SDK (not served): events, pages and profiles are sent nowhere; like the SDK's local queue before an upload, the calls are kept in memory, in order (recorded()).
package com.quick.qt.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QtTrackAgent {
    private static final List<String> recorded = new ArrayList<>();

    private static synchronized void record(String entry) {
        recorded.add(entry);
    }

    /** The calls taken so far, as "kind name [properties]". */
    public static synchronized List<String> recorded() {
        return new ArrayList<>(recorded);
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
        record("event " + eventId + " " + properties);
    }

    public static void setPageProperty(Context context, String pageName, Map<String, Object> properties) {
        record("pageProperty " + pageName + " " + properties);
    }

    public static void registerGlobalProperties(Context context, Map<String, Object> properties) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void onPageStart(String pageName) {
        record("pageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("pageEnd " + pageName);
    }
}
