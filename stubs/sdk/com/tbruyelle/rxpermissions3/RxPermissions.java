// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served): checks with ContextCompat.checkSelfPermission and asks the system through a headless fragment for the rest.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * One Permission per name, in the order given. Names already granted answer at once; the
     * others are asked for together. Subscribe on the main thread.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> answers(permissions).flatMapIterable(list -> list));
    }

    /**
     * One Permission for all names: granted when all are, shouldShowRequestPermissionRationale
     * when any denied one may still be asked for again.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> answers(permissions).map(list -> {
            List<String> names = new ArrayList<>();
            boolean granted = true;
            boolean rationale = false;
            for (Permission permission : list) {
                names.add(permission.name);
                granted &= permission.granted;
                rationale |= permission.shouldShowRequestPermissionRationale;
            }
            return new Permission(TextUtils.join(", ", names), granted, rationale);
        }));
    }

    private Observable<List<Permission>> answers(String[] permissions) {
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                toAsk.add(permission);
            }
        }
        if (toAsk.isEmpty()) {
            List<Permission> all = new ArrayList<>();
            for (String permission : permissions) {
                all.add(new Permission(permission, true, false));
            }
            return Observable.just(all);
        }
        return fragment().ask(toAsk.toArray(new String[0])).map(asked -> {
            List<Permission> all = new ArrayList<>();
            for (String permission : permissions) {
                Permission answer = null;
                for (Permission candidate : asked) {
                    if (candidate.name.equals(permission)) {
                        answer = candidate;
                        break;
                    }
                }
                // Not asked means already granted; asked but unanswered (an interrupted request) means denied.
                all.add(answer != null ? answer : new Permission(permission, !toAsk.contains(permission), false));
            }
            return all;
        });
    }

    private RxPermissionsFragment fragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
