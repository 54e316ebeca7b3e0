/*
 * Compresses picked photos and starts the camera or image picker once permissions are granted.
 * Compression goes through Luban with a custom size limit. Its start, success and error callbacks
 * are switched to the activity's UI thread, so the progress dialog and the result callback both
 * run there. The picker path requests storage or media permissions, plus the camera permission,
 * and hands the combined result to PermissionConsumer.
 */
package com.galdarix.smart.manufacture.utils

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.galdarix.advancedluban.Luban
import com.galdarix.advancedluban.OnMultiCompressListener
import com.galdarix.mainlib.app.MainLibConstant
import com.galdarix.mainlib.utils.ProgressDialog
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.File

object PictureSelectUtils {
    /**
     * When act is null, none of the listener's work runs: no progress dialog is shown and result
     * is never invoked.
     */
    fun compressImages(act: Activity?, photos: List<File>?, result: ((List<File>?) -> Unit)?) {
        Luban.compress(act, photos)
            .putGear(Luban.CUSTOM_GEAR)
            .setMaxWidth(1280)
            .setMaxHeight(1280)
            .setMaxSize(MainLibConstant.defaultLimit)
            .launch(object : OnMultiCompressListener {
                override fun onStart() {
                    act?.runOnUiThread {
                        ProgressDialog.showProgress(act)
                    }
                }

                override fun onSuccess(fileList: List<File>?) {
                    act?.runOnUiThread {
                        ProgressDialog.dismissProgress()
                        result?.invoke(fileList)
                    }
                }

                override fun onError(e: Throwable?) {
                    act?.runOnUiThread {
                        ProgressDialog.dismissProgress()
                        // A failed compression is reported as an empty list, not null, so callers
                        // cannot tell it apart from compressing zero files.
                        result?.invoke(ArrayList<File>())
                    }
                }
            })
    }

    fun requestPickOrCamera(
        activity: FragmentActivity?,
        size: Int,
        isCamera: Boolean,
        scanCode: Int,
    ) {
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } + Manifest.permission.CAMERA
        // With a null activity nothing is requested and no picker opens.
        activity?.let {
            RxPermissions(it)
                .requestEachCombined(*permissions)
                .subscribe(
                    PermissionConsumer(isCamera, it, scanCode, size),
                    ErrorLogConsumer,
                )

        }
    }

    fun launchPicker(
        activity: FragmentActivity?,
        size: Int,
        isCamera: Boolean,
        scanCode: Int,
    ) {
        // Delegates unchanged to requestPickOrCamera.
        requestPickOrCamera(activity, size, isCamera, scanCode)
    }
}
