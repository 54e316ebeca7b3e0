// Stand-in for the mPaaS scan SDK's scan page (not served): no camera preview; a field for the code (R.id-less, found by its tag "scan_input") and a confirm button (tag "scan_confirm"). Confirm reports the code to MPScan's callback, back reports a cancel.
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.scancode.export.ScanCallback;

public class ScanInputActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        EditText input = new EditText(this);
        input.setTag("scan_input");
        Button confirm = new Button(this);
        confirm.setTag("scan_confirm");
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            String code = input.getText().toString().trim();
            if (!TextUtils.isEmpty(code)) {
                report(true, new Intent().setData(Uri.parse(code)));
                finish();
            }
        });
        root.addView(title);
        root.addView(input);
        root.addView(confirm);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        report(false, null);
        super.onDestroy();
    }

    private void report(boolean success, Intent data) {
        if (reported) {
            return;
        }
        reported = true;
        ScanCallback callback = MPScan.pending;
        MPScan.pending = null;
        if (callback != null) {
            callback.onScanResult(success, data);
        }
    }
}
