/*
 * Helpers for the legacy camera API, reached through one shared instance: picking a size against a
 * wanted height, turning a captured bitmap upright, and setting the preview rotation from the
 * display rotation and the lens mounting angle read through Camera.getCameraInfo.
 */
package com.galdarix.smart.manufacture.utils.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

/** Sizes and orientation of android.hardware.Camera shots. */
public class CameraUtil {

    private static final CameraUtil INSTANCE = new CameraUtil();

    public static CameraUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The size whose short side (the portrait width) is the smallest at least height, or the
     * largest when none is.
     */
    public Camera.Size chooseSizeByHeight(List<Camera.Size> sizes, int height) {
        // Example: sizes 1920x1080, 1280x720 and 640x480 with height 700 give short sides 1080,
        // 720 and 480; 720 is the smallest at least 700, so 1280x720 wins. With height 2000 none
        // qualifies and 1920x1080 is returned. An empty list returns null.
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            int shortSide = Math.min(size.width, size.height);
            if (largest == null || shortSide > Math.min(largest.width, largest.height)) {
                largest = size;
            }
            if (shortSide >= height && (best == null || shortSide < Math.min(best.width, best.height))) {
                best = size;
            }
        }
        return best != null ? best : largest;
    }

    /** The lens's shot turned to how it was held; mirrored back for the front lens. */
    public Bitmap getRotatedBitmap(int cameraId, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Matrix matrix = new Matrix();
        // Scaling after the rotation mirrors the already turned image horizontally.
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        // A back lens mounted at 0 degrees needs no change, so the same bitmap comes back without
        // a copy.
        if (matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The preview turned to the screen's rotation (the Camera documentation's formula). */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: a front lens at 270 with the screen at ROTATION_90 gives (270+90)%360 = 0,
            // then (360-0)%360 = 0; the second step undoes the front preview's mirroring.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Example: a back lens at 90 with the screen at ROTATION_270 gives (90-270+360)%360 =
            // 180; adding 360 keeps the result non-negative.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }
}
