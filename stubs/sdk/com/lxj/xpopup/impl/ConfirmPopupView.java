// Stand-in for XPopup (not served): a confirm popup built on android.app.AlertDialog.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView {
    private final AlertDialog dialog;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelBtnText,
                            CharSequence confirmBtnText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel,
                            boolean dismissOnBackPressed, boolean dismissOnTouchOutside) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(content);
        builder.setPositiveButton(TextUtils.isEmpty(confirmBtnText) ? context.getString(android.R.string.ok) : confirmBtnText,
                (d, which) -> {
                    if (confirmListener != null) confirmListener.onConfirm();
                });
        if (!isHideCancel) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelBtnText) ? context.getString(android.R.string.cancel) : cancelBtnText,
                    (d, which) -> {
                        if (cancelListener != null) cancelListener.onCancel();
                    });
        }
        builder.setCancelable(dismissOnBackPressed);
        dialog = builder.create();
        // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable, so back closes
        // it unless touch-outside is off too, unlike XPopup, where the two flags are independent.
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
    }

    public ConfirmPopupView show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
