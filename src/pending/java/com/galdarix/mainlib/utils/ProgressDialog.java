package com.galdarix.mainlib.utils;

import android.content.Context;

import com.maning.mndialoglibrary.MProgressDialog;

/**
 * Callers go through these static wrappers rather than MProgressDialog.
 */
public abstract class ProgressDialog {

    public static void showProgress(Context context) {
        showProgressWithMessage(context, "");
    }


    public static void showProgressWithMessage(Context context, String message) {
        MProgressDialog.h(context, message);
    }

    public static void dismissProgress() {
        MProgressDialog.e();
    }
}
