/*
 * Decodes a barcode from an image file on a background thread. run() loads the file through
 * getBitmap, copies its pixels into an RGB luminance source, binarizes it with HybridBinarizer and
 * asks MultiFormatReader to decode with TRY_HARDER. The result or the failure goes to
 * DecodePathCallback on whichever thread executes run(). Construct it with the file, save path and
 * callback, then call start() so the work happens off the caller's thread.
 */
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class DecodePathThread extends Thread {

    private final File imgFile;
    private final DecodePathCallback callback;
    private final String savePath;

    public DecodePathThread(File imgFile, String savePath, DecodePathCallback callback) {
        this.imgFile = imgFile;
        this.callback = callback;
        this.savePath = savePath;
    }

    /**
     * Decodes the file that LubanCompresser.customCompress returns for this file and savePath. Any
     * exception is printed and yields null, and the stream is closed in finally even when decoding
     * throws.
     */
    private Bitmap getBitmap(File file, String savePath) {
        LubanCompresser compresser = new LubanCompresser();
        try {
            File customCompressedFile = compresser.customCompress(file, savePath);
            FileInputStream inputStream = new FileInputStream(customCompressedFile);
            try {
                Bitmap sourceBitmap = BitmapFactory.decodeStream(inputStream);
                return sourceBitmap;
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies pixels row by row with a stride equal to the width, so a 100x50 bitmap yields 5000
     * ints in the layout RGBLuminanceSource expects.
     */
    public int[] bitmapToIntArray(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    public RGBLuminanceSource buildRGBLuminanceSource(int[] pixels, int width, int height) {
        RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width, height, pixels);
        return rgbLuminanceSource;
    }

    @Override
    public void run() {
        super.run();
        // With a missing file or callback, or an unreadable image below, run returns without
        // invoking the callback at all.
        if (imgFile == null || null == callback) return;
        Bitmap sourceBitmap = getBitmap(imgFile, savePath);
        if (null == sourceBitmap) return;

        MultiFormatReader multiFormatReader = new MultiFormatReader();

        // 解码的参数
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // 可以解析的编码类型（未放入解码参数中）
        Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
        decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.AZTEC_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.PDF417_FORMATS);
        // 模糊识别，比较消耗性能
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // decodeWithState reuses the readers configured here, so the hints must be set before
        // decoding.
        multiFormatReader.setHints(hints);

        Result rawResult = null;
        RGBLuminanceSource rgbLuminanceSource = buildRGBLuminanceSource(bitmapToIntArray(sourceBitmap), sourceBitmap.getWidth(), sourceBitmap.getHeight());
        if (rgbLuminanceSource != null) {
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));

            try {
                rawResult = multiFormatReader.decodeWithState(binaryBitmap);
            } catch (ReaderException re) {
                // continue
                re.printStackTrace();
            } finally {
                // Resets the reader's internal readers whether decoding succeeded or threw.
                multiFormatReader.reset();
            }
        }

        // A not-found, checksum or format error leaves rawResult null and is reported as failure.
        // Success also hands back the bitmap that was scanned.
        if (rawResult != null) {
            callback.onImageDecodeSuccess(rawResult, sourceBitmap);
        } else {
            callback.onImageDecodeFailed();
        }
    }


}
