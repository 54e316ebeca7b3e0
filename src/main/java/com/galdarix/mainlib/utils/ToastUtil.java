/*
 * Shows short toasts from a string, a string resource or an inflated layout, silently ignoring a
 * zero resource id or empty message.
 */
package com.galdarix.mainlib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public abstract class ToastUtil {

    public static void showCustomViewToast(Context context, int resId) {
        if (resId == 0) return;
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centered with no offset, unlike the other two helpers, which keep the default placement.
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so layout parameters on the layout's root are not applied.
        View customView = inflater.inflate(resId, null);
        toast.setView(customView);
        toast.show();
    }

    public static void showToastResId(Context context, int resId) {
        if (resId == 0) return;
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        if (TextUtils.isEmpty(message)) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


}
