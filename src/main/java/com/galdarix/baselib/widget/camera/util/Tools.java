package com.galdarix.baselib.widget.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.AspectRatio;
import androidx.camera.view.PreviewView;
import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Paths, preview sizing and picture files of the CameraX photo screen. */
public class Tools {

    private static final String PICTURE_NAME = "camera_picture.jpg";

    /**
     * The file the screen's picture is written to. The screen asks for it while it is being
     * constructed, before its own context is attached, so the application's folder is used.
     */
    public static String getPicturePath(Context context) {
        Context app = Utils.getApp();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, PICTURE_NAME).getAbsolutePath();
    }

    /** 4:3 when the screen is closer to it than to 16:9, else 16:9. */
    public static int getAspectRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double ratio = (double) Math.max(metrics.widthPixels, metrics.heightPixels)
                / Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        if (Math.abs(ratio - 4.0 / 3.0) <= Math.abs(ratio - 16.0 / 9.0)) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_16_9;
    }

    /** Sizes the preview to the screen width and the height the ratio gives (portrait). */
    public static void setPreviewRatio(PreviewView previewView, int aspectRatio) {
        int width = previewView.getResources().getDisplayMetrics().widthPixels;
        int height = aspectRatio == AspectRatio.RATIO_4_3 ? width * 4 / 3 : width * 16 / 9;
        ViewGroup.LayoutParams params = previewView.getLayoutParams();
        params.width = width;
        params.height = height;
        previewView.setLayoutParams(params);
    }

    /** The view's top-left corner on the screen. */
    public static int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /** The picture at path turned upright by its EXIF orientation, mirrored for the front lens. */
    public static Bitmap getBitmap(Context context, String path, boolean isFrontCamera) {
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        try {
            int degrees = new ExifInterface(path).getRotationDegrees();
            if (degrees != 0) {
                matrix.postRotate(degrees);
            }
        } catch (IOException ignored) {
            // no EXIF: taken as upright
        }
        if (isFrontCamera) {
            matrix.postScale(-1, 1);
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the picture to savePath as JPEG: bitmap, or else the picture at tempPath. maskRect
     * holds the mask's screen position in left/top and its width and height in right/bottom; when
     * given, only that part of the picture (scaled from the screen width) is written.
     */
    public static void savePicture(Context context, String tempPath, String savePath, Bitmap bitmap,
                                   Rect maskRect, boolean isFrontCamera) {
        Bitmap picture = bitmap != null ? bitmap : getBitmap(context, tempPath, isFrontCamera);
        if (picture == null) {
            return;
        }
        if (maskRect != null && maskRect.right > 0 && maskRect.bottom > 0) {
            float scale = (float) picture.getWidth() / context.getResources().getDisplayMetrics().widthPixels;
            int x = Math.max(0, Math.min(picture.getWidth() - 1, Math.round(maskRect.left * scale)));
            int y = Math.max(0, Math.min(picture.getHeight() - 1, Math.round(maskRect.top * scale)));
            int width = Math.max(1, Math.min(picture.getWidth() - x, Math.round(maskRect.right * scale)));
            int height = Math.max(1, Math.min(picture.getHeight() - y, Math.round(maskRect.bottom * scale)));
            picture = Bitmap.createBitmap(picture, x, y, width, height);
        }
        File file = new File(savePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
