// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): asks the Activity's runtime-permission API through a headless fragment and hands the answers to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    /** Answers at once when everything is granted already; otherwise the system is asked. */
    public void request(OnPermissionCallback callback) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionFragment.ask(activity, permissions, callback);
                return;
            }
        }
        callback.onGranted(new ArrayList<>(permissions), true);
    }
}
