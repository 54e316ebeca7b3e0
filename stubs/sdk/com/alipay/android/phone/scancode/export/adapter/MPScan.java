// Stand-in for the mPaaS scan SDK (not served): there is no scan engine, so every scan ends as cancelled (success false, no data).
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;

import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.android.phone.scancode.export.ScanRequest;

public class MPScan {
    public static void startMPaasScanActivity(Activity activity, ScanRequest request, ScanCallback callback) {
        callback.onScanResult(false, null);
    }
}
