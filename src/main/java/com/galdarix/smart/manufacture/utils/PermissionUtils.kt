/*
 * Requests storage or media read permissions before file selection and reports the outcome. On API
 * 33 and above it asks for the separate image, audio and video permissions; below that it asks for
 * external storage read and write. When everything is granted it runs the caller's callback. When
 * the user denied and the system will no longer show a rationale, it shows a dialog that leads to
 * the app's settings page. In any other denied case nothing happens.
 */
package com.galdarix.smart.manufacture.utils

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.galdarix.mainlib.dialog.CommonDialog
import com.galdarix.mainlib.utils.PermissionPageUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.tbruyelle.rxpermissions3.RxPermissions

object PermissionUtils {
    fun requestFilePermission(activity: FragmentActivity, selectFileCallback: (() -> Unit)?) {
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                )
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        }
        val rxPermissions = RxPermissions(activity)
        // requestEachCombined emits a single Permission that is granted only if every requested
        // permission is granted.
        rxPermissions.requestEachCombined(
            *permissions,
        ).subscribe(
            { permission ->
                if (permission.granted) {
                    selectFileCallback?.invoke()
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    // 用户已永久拒绝，引导到权限设置页
                    val language = getLanguage()
                    CommonDialog.show(
                        activity.supportFragmentManager,
                        language?.gtM_tips,
                        language?.gtM_youHaveDisabledAlbumAndCameraAccess,
                        object : CommonDialog.OnBtnClickListener {
                            override fun onConfirmClick(): Boolean {
                                PermissionPageUtil.openAppSettings(activity)
                                return true
                            }

                            // Cancelling only closes the dialog; the file callback is not run.
                            override fun onCancelClick() {
                            }
                        },
                    )
                }
            },
            ErrorConsumer,
        )
    }
}
