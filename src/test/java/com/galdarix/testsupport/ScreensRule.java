package com.galdarix.testsupport;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Closes what a test opened, so that no window outlives it: each activity created during the test is taken to
 * destroyed through its own controller (as the test would with pause/stop/destroy), then the windows that stay
 * (dialogs, pop-ups, toasts) are removed, as the system does when their activity ends. A window left open would be
 * drawn while the next test's environment is set up. StubServerRule does the same; tests without it use this rule.
 */
public class ScreensRule extends ExternalResource {

    private final List<Activity> created = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { created.add(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { created.remove(activity); }
    };

    @Override
    protected void before() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
    }

    @Override
    protected void after() {
        for (int i = created.size() - 1; i >= 0; i--) {
            if (i >= created.size()) {
                continue; // closing one screen may have ended others
            }
            ActivityController<?> controller = ReflectionHelpers.getField(Shadows.shadowOf(created.get(i)), "controller");
            if (controller != null) {
                controller.close();
            }
        }
        created.clear();
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null) {
                windows.removeView(root, true);
            }
        }
    }
}
