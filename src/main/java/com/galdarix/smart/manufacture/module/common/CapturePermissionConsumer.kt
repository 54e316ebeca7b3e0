/*
 * Reacts to the outcome of a camera permission request that arrives through an RxJava Consumer.
 * When permission is granted and mode is 1, it reports a status message to the tiny app and opens
 * OrdinaryCameraPreviewActivity through the activity's photo launcher. Any other granted mode
 * creates an image file on the activity and hands a take-photo intent to the crop launcher. On
 * denial it sends an authorize-false bridge result and shows the activity's camera-disabled
 * dialog. The launchers, currentFile and the tip it uses are all held on the MPaasBirdgeActivity
 * it is given.
 */
package com.galdarix.smart.manufacture.module.common

import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.galdarix.mainlib.utils.ImageUtil
import com.galdarix.smart.manufacture.mpaas.MyJSApiPlugin
import com.callario.watercamera.camera.OrdinaryCameraPreviewActivity
import com.tbruyelle.rxpermissions3.Permission
import io.reactivex.rxjava3.functions.Consumer

internal class CapturePermissionConsumer(private val mode: Int,
                                        private val activity: MPaasBirdgeActivity,
                                        private val description: String,
                                        private val visibleName: Int) : Consumer<Any> {
    /**
     * The cast throws ClassCastException if the stream emits anything other than a Permission.
     */
    override fun accept(t: Any) {
        handleCapturePermission(t as Permission)
    }

    private fun handleCapturePermission(it: Permission) {
        if (it.granted) {
            // Only mode 1 opens the preview activity; every other value, including 0 or a negative
            // number, takes the crop path.
            if (mode == 1) {
                val jsonObject = JSONObject()
                jsonObject.put("code", 0)
                jsonObject.put("msg", "4、打开水印相机")
                activity.native2TinyApp("attendanceNativeInto", jsonObject)
                val intent = Intent(activity, OrdinaryCameraPreviewActivity::class.java)
                // The preview activity receives the description under the "des" key and
                // visibleName under the "visibleName" key.
                intent.putExtra("des", description)
                intent.putExtra("visibleName", visibleName)
                activity.photoLauncher.launch(intent)
            } else {
                // currentFile is assigned before the launch, so the intent is built from the same
                // file the activity keeps a reference to.
                activity.currentFile = ImageUtil.createImageFile(activity)
                activity.cropLauncher.launch(ImageUtil.getTakePhotoIntent(activity, activity.currentFile))
            }
        } else {
            // The bridge result is sent whether or not a rationale may still be shown. Both branches
            // throw if cameraDisabledTip is null.
            when {
                !it.shouldShowRequestPermissionRationale -> {
                    val jsonObject = JSONObject()
                    jsonObject.put("authorize", false)
                    MyJSApiPlugin.mContext?.sendBridgeResult(jsonObject)
                    activity.showPermissionDialogFor(activity.cameraDisabledTip!!)
                }
                else -> {
                    val jsonObject = JSONObject()
                    jsonObject.put("authorize", false)
                    MyJSApiPlugin.mContext?.sendBridgeResult(jsonObject)
                    activity.showPermissionDialogFor(activity.cameraDisabledTip!!)
                }
            }
        }
    }

}
