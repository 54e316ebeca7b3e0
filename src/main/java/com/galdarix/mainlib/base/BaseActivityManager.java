/*
 * Keeps one process-wide list of activities, in the order they were added, behind a lazily created
 * singleton. The last added activity counts as the top, and finishAll closes them newest first.
 * Activities must be removed when they go away, or the list keeps them.
 */
package com.galdarix.mainlib.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class BaseActivityManager {

    private static BaseActivityManager instance;
    private static final List activities = new LinkedList();

    private BaseActivityManager() {
    }

    public static BaseActivityManager getInstance() {
        if (instance == null) {
            synchronized (BaseActivityManager.class) {
                if (instance == null) {
                    instance = new BaseActivityManager();
                }
            }
        }
        return instance;
    }

    //添加Activity
    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void finishAll() {

        if (activities != null && activities.size() > 0) {
            // The index is recomputed after each removal, so every pass takes the current last
            // element and the loop stops once the list is empty.
            for (int i = activities.size() - 1; i > -1; i = activities.size() - 1) {
                Activity activity = (Activity) activities.get(i);
                removeActivity(activity);
                activity.finish();
            }
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Returns the most recently added activity still in the list, or null when there is none.
     */
    public Activity getTopActivity() {
        if (activities != null && activities.size() > 0) {
            return (Activity) activities.get(activities.size() - 1);
        }
        return null;
    }

}
