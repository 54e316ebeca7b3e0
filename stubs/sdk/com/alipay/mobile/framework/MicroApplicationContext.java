// Stand-in for the mPaaS framework (not served): the stack of started mini-apps (no host shows them).
package com.alipay.mobile.framework;

import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class MicroApplicationContext {
    private final Deque<StartedApp> topApps = new ArrayDeque<>();

    public synchronized void startApp(String sourceAppId, String targetAppId, Bundle params) {
        topApps.push(new StartedApp(targetAppId, params));
    }

    public synchronized void clearTopApps() {
        topApps.clear();
    }

    public synchronized List<StartedApp> getTopApps() {
        return new ArrayList<>(topApps);
    }

    public static final class StartedApp {
        public final String appId;
        public final Bundle params;

        StartedApp(String appId, Bundle params) {
            this.appId = appId;
            this.params = params;
        }
    }
}
