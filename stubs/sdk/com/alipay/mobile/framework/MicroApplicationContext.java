// Stand-in for the mPaaS framework (not served): the stack of started mini-apps; each start opens the container stand-in's H5Activity for the app id and its params, clearTopApps closes them.
package com.alipay.mobile.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.nebulacore.ui.H5Activity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class MicroApplicationContext {
    private final Deque<StartedApp> topApps = new ArrayDeque<>();
    private volatile Context applicationContext;

    /** MP.init hands the application over, as the framework's start does. */
    public void attachContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void startApp(String sourceAppId, String targetAppId, Bundle params) {
        synchronized (this) {
            topApps.push(new StartedApp(targetAppId, params));
        }
        Context context = applicationContext;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(H5Activity.EXTRA_APP_ID, targetAppId);
        intent.putExtra(H5Activity.EXTRA_PARAMS, params == null ? new Bundle() : params);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The container's activity for a started app shows itself here, and leaves when it closes. */
    public synchronized void attachActivity(String appId, Activity activity) {
        for (StartedApp app : topApps) {
            if (app.activity == null && app.appId != null && app.appId.equals(appId)) {
                app.activity = activity;
                return;
            }
        }
        StartedApp app = new StartedApp(appId, null);
        app.activity = activity;
        topApps.push(app);
    }

    public synchronized void detachActivity(Activity activity) {
        topApps.removeIf(app -> app.activity == activity);
    }

    public void clearTopApps() {
        List<StartedApp> apps;
        synchronized (this) {
            apps = new ArrayList<>(topApps);
            topApps.clear();
        }
        for (StartedApp app : apps) {
            if (app.activity != null) {
                app.activity.finish();
            }
        }
    }

    public synchronized List<StartedApp> getTopApps() {
        return new ArrayList<>(topApps);
    }

    public static final class StartedApp {
        public final String appId;
        public final Bundle params;
        volatile Activity activity;

        StartedApp(String appId, Bundle params) {
            this.appId = appId;
            this.params = params;
        }
    }
}
