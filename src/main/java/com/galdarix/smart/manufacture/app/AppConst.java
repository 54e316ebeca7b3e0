/*
 * App-wide constants grouped into nested interfaces: a camera request code, result codes, intent
 * extra keys for media paths and picture size, and a mutable static string.
 */
package com.galdarix.smart.manufacture.app;

import android.app.Activity;

public abstract class AppConst {

    public interface REQUEST_CODE {
        int CAMERA = 0;
    }

    public interface RESULT_CODE {
        int RESULT_OK = Activity.RESULT_OK;
        int RESULT_CANCELED = Activity.RESULT_CANCELED;
        /**
         * 1 is the same value as Activity.RESULT_FIRST_USER.
         */
        int RESULT_ERROR = 1;
    }

    public interface KEY {
        String VIDEO_PATH = "VIDEO_PATH";
        String IMG_PATH = "IMG_PATH";

        String PIC_WIDTH = "PIC_WIDTH";
        String PIC_HEIGHT = "PIC_HEIGHT";
    }

    public static String placeholder = "";
}
