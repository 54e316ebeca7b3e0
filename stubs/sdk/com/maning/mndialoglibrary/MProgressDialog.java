// Stand-in for MNProgressHUD (not served): one shared progress dialog; h and e are the shrunk names of showProgress(context, message) and dismissProgress().
package com.maning.mndialoglibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MProgressDialog {
    private static Dialog dialog;

    /** showProgress(context, message) */
    public static void h(Context context, String message) {
        e();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
        }
        Dialog progress = new Dialog(context);
        progress.setContentView(layout);
        progress.setCancelable(false);
        progress.show();
        dialog = progress;
    }

    /** dismissProgress() */
    public static void e() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window's activity is already gone
            }
            dialog = null;
        }
    }
}
