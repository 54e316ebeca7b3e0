// Stand-in for the mPaaS scan SDK (not served): there is no scan engine, so a scan ends as cancelled (success false, no data) unless a run has put the code to read in scannedCode.
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.android.phone.scancode.export.ScanRequest;

public class MPScan {
    /** The code the next scan reads (taken once); null: the scan is cancelled. */
    public static volatile String scannedCode;

    public static void startMPaasScanActivity(Activity activity, ScanRequest request, ScanCallback callback) {
        String code = scannedCode;
        scannedCode = null;
        if (code == null) {
            callback.onScanResult(false, null);
        } else {
            callback.onScanResult(true, new Intent().setData(Uri.parse(code)));
        }
    }
}
