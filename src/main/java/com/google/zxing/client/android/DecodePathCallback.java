/*
 * Receives the outcome of a barcode decode from an image file.
 */
package com.google.zxing.client.android;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public interface DecodePathCallback {
    void onImageDecodeSuccess(Result rawResult, Bitmap barcode);

    void onImageDecodeFailed();
}
