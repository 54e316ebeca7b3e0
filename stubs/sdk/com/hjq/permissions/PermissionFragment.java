// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): headless fragment that asks the system for permissions once and removes itself on the answer.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x5850;
    private List<String> permissions;
    private OnPermissionCallback callback;

    static void ask(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (permissions == null) {
            // Recreated by the system without a request: nothing to ask.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        // Every permission goes through requestPermissions here, while XXPermissions opens the
        // settings page for special ones such as overlay or all-files access, so in this stub
        // those come back denied.
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(asked[i]);
        }
        boolean never = false;
        for (String permission : denied) {
            never |= !shouldShowRequestPermissionRationale(permission);
        }
        OnPermissionCallback answer = callback;
        callback = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) {
            answer.onGranted(granted, denied.isEmpty() && granted.size() == permissions.size());
        }
        if (!denied.isEmpty() || asked.length == 0) {
            answer.onDenied(denied, never);
        }
    }
}
