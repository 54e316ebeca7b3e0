// Stand-in for mPaaS MAS logging (not served): holds the user id the logs would carry; sends nothing.
package com.mpaas.mas.adapter.api;

public class MPLogger {
    private static volatile String userId;

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }
}
