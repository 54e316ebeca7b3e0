/*
 * Turns the result of an image-picking or crop request into a Bitmap handed to a
 * ChooseImageCallBack. onGetResult branches on the request code: 161 works from the sourceUri
 * given at construction, 160 from the Uri in the returned Intent, and each either decodes that
 * image at once or starts a crop that comes back as 162. The crop target is kept in cropUri, so
 * the same instance must receive both the first result and the later 162 result. setCallBack must
 * be called before any result arrives, because every branch that delivers an image calls it
 * without a null check.
 */
package com.galdarix.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;

public class ChooseImageResultCallBack implements OnH5ActivityResult {

    private Uri sourceUri;
    private Uri cropUri;
    /**
     * The file name is fixed inside the app's internal files directory, so each crop started from
     * the 161 branch overwrites the previous one. Utils.getApp() must already be initialised when
     * an instance is built, because this initialiser runs during construction.
     */
    private File cropFile = new File(Utils.getApp().getFilesDir().getAbsolutePath() + "/crop_photo.jpg");
    private ChooseImageCallBack callBack;
    private Activity activity;
    /**
     * Unboxed in the 161 and 160 branches, so it must not be null when one of them runs.
     */
    private Boolean cropFlag;

    public ChooseImageResultCallBack(Uri sourceUri, Activity activity, Boolean cropFlag) {
        this.sourceUri = sourceUri;
        this.activity = activity;
        this.cropFlag = cropFlag;
    }

    public static boolean isSdCardMounted() {
        // A read-only mount reports a different state, so it counts as not mounted here.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public void setCallBack(ChooseImageCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onGetResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as a cancel, sends null to the callback so the caller is still
        // answered. An OK result with an unlisted request code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 161:
                    cropUri = Uri.fromFile(cropFile);
                    if (cropFlag) {
                        // 162 is the request code handled by the crop-result branch below, which
                        // reads the image back from cropUri.
                        PhotoUtils.cropImageUri(activity, sourceUri, cropUri, 1, 1, 480, 480, 162);
                    } else {
                        Bitmap bitmapFrom = PhotoUtils.getBitmapFromUri(sourceUri, activity);
                        callBack.getBitmap(bitmapFrom);
                    }

                    break;
                case 160:
                    // When external storage is not mounted this branch ends without calling the
                    // callback.
                    if (isSdCardMounted()) {
                        String path = PhotoUtils.getRealPathFromUri(activity, data.getData());
                        Uri uri = Uri.parse(path);
                        Uri uri1;
                        if (Build.VERSION.SDK_INT >= 23) {
                            // From API 23 the file path is wrapped in a content Uri from the app's
                            // FileProvider, whose authority is the package name plus
                            // ".fileprovider". Older versions use the parsed path Uri directly.
                            uri1 = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(uri.getPath()));
                        } else {
                            uri1 = uri;
                        }

                        cropUri = Uri.fromFile(cropFile);

                        File mPhotosDir = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM);
                        // The millisecond timestamp gives each crop its own temp file under the
                        // external DCIM files directory.
                        File temp = new File(mPhotosDir, System.currentTimeMillis() + "_crop_temp" + ".jpg");
                        Uri uri2 = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", temp);
                        if (cropFlag) {
                            // Overwrites the internal-file Uri set just above, so the 162 branch
                            // decodes this temp file.
                            cropUri = uri2;
                            PhotoUtils.cropImageUri(activity, uri1, uri2, 1, 1, 480, 480, 162);
                        } else {
                            Bitmap bitmapFrom1 = PhotoUtils.getBitmapFromUri(uri1, activity);
                            callBack.getBitmap(bitmapFrom1);
                        }
                    }
                    break;
                case 162://裁剪图片之后的回调
                    // The cropped image is read from the output Uri given to the crop request.
                    Uri resultUri = cropUri;

                    // cropUri holds a value only if an earlier 161 or 160 result on this same
                    // instance set it.
                    Bitmap bitmapFrom2 = PhotoUtils.getBitmapFromUri(resultUri, activity);

                    callBack.getBitmap(bitmapFrom2);

                    break;

            }
        } else {
            callBack.getBitmap(null);
        }
    }

    public interface ChooseImageCallBack {
        void getBitmap(Bitmap bitmap);
        void getBitmapList(ArrayList<String> imgList);
    }
}
