// Stand-in for the mPaaS scan SDK (not served): there is no scan engine; startMPaasScanActivity opens ScanInputActivity, where the code is typed in as the scan page's manual input takes it. Confirming reports it (success, the code as the intent's data); leaving reports a cancel (success false, no data).
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;
import android.content.Intent;

import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.android.phone.scancode.export.ScanRequest;

public class MPScan {
    static ScanCallback pending;

    public static void startMPaasScanActivity(Activity activity, ScanRequest request, ScanCallback callback) {
        pending = callback;
        Intent intent = new Intent(activity, ScanInputActivity.class);
        intent.putExtra(ScanInputActivity.EXTRA_TITLE, request.getTitleText());
        activity.startActivity(intent);
    }
}
