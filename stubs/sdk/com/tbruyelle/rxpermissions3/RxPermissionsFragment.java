// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served): headless fragment that asks the system for permissions and hands back the answers.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private final Map<Integer, PublishSubject<List<Permission>>> pending = new HashMap<>();
    private int nextRequestCode = 42;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /** Asks for the permissions; the subject gets one list of answers, in the order asked. */
    @SuppressWarnings("deprecation")
    PublishSubject<List<Permission>> ask(String[] permissions) {
        // Each request takes its own code (42, 43, and so on, masked to 0–255) and one subject for
        // the whole list; the library always uses code 42 and one subject per permission name.
        int requestCode = nextRequestCode++ & 0xff;
        PublishSubject<List<Permission>> subject = PublishSubject.create();
        pending.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PublishSubject<List<Permission>> subject = pending.remove(requestCode);
        if (subject == null) {
            return;
        }
        List<Permission> answers = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            answers.add(new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i])));
        }
        subject.onNext(answers);
        subject.onComplete();
    }
}
