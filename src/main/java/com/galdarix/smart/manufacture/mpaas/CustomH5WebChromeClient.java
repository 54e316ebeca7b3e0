/*
 * Bridges camera and microphone requests from H5 pages in the WebView to Android runtime
 * permissions. onPermissionRequest turns the page's requested resources into manifest permissions
 * and hands them to requestPermission. That method asks for them through PermissionUtils against
 * the top activity held by BaseActivityManager, and the result callbacks grant or deny the
 * original WebView request.
 */
package com.galdarix.smart.manufacture.mpaas;

import android.Manifest;
import android.app.Activity;
import android.webkit.PermissionRequest;

import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.alipay.mobile.nebulacore.web.H5WebChromeClient;
import com.blankj.utilcode.util.LogUtils;
import com.galdarix.mainlib.base.BaseActivityManager;
import com.galdarix.smart.manufacture.utils.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CustomH5WebChromeClient extends H5WebChromeClient {

    private static final String TAG = "CustomH5WebChromeClient_TAG";

    public CustomH5WebChromeClient() {
    }

    public CustomH5WebChromeClient(H5PageImpl h5Page) {
        super(h5Page);
    }


    /**
     * Needs a live activity to show the system dialog, so the top one from BaseActivityManager is
     * used.
     */
    private void requestPermission(PermissionRequest request, List<String> permission) {
        LogUtils.i(TAG, "requestPermission permission = " + permission, true);
        Activity currentActivity = BaseActivityManager.getInstance().getTopActivity();
        LogUtils.i(TAG, "requestPermission currentActivity = " + currentActivity, true);

        // With no activity the method returns without calling grant or deny on the WebView
        // request.
        if (currentActivity == null) {
            LogUtils.e(TAG, "requestPermission currentActivity is null", true);
            return;
        }
        PermissionUtils.requestPermissions(currentActivity, false, new Function1<Collection<String>, Unit>() {
            @Override
            public Unit invoke(Collection<String> list) {
                // Fills the collection that PermissionUtils supplies with the mapped permission
                // names.
                list.addAll(permission);
                return null;
            }
        }, new PermissionUtils.PermissionRequestResult() {
            @Override
            public void onFail() {
                LogUtils.e(TAG, "requestPermission onFail 权限被拒绝 === ", true);
                request.deny();
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "requestPermission onSuccess 权限已通过 === ", true);
                // Grants every resource the page originally asked for, not the Android permission
                // names.
                request.grant(request.getResources());
            }
        });

    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String[] permissions = request.getResources();
        LogUtils.i(TAG, "onPermissionRequest request = " + Arrays.toString(permissions));
        // An empty or null resource array returns early, so nothing is asked for and the request
        // gets no answer here.
        if (permissions == null || permissions.length == 0) {
            LogUtils.e(TAG, "onPermissionRequest request.getResources() is null or empty");
            return;
        }

        // Map WebView resource requests to Android runtime permissions
        List<String> permissionList = new ArrayList<>();
        // Resources other than video or audio capture add nothing, so the list can reach
        // requestPermission empty. For example, [RESOURCE_VIDEO_CAPTURE] becomes [CAMERA].
        for (String permission : permissions) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(permission)) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(permission)) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(permission)) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        requestPermission(request, permissionList);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        // Only logs the cancellation; no pending Android permission request is withdrawn.
        LogUtils.i(TAG, "onPermissionRequestCanceled request" + Arrays.toString(request.getResources()), true);

    }
}
