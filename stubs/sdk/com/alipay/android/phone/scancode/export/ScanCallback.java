// Stand-in for the mPaaS scan SDK (not served): receives the scan's outcome (the code as the intent's data).
package com.alipay.android.phone.scancode.export;

import android.content.Intent;

public interface ScanCallback {
    void onScanResult(boolean success, Intent data);
}
