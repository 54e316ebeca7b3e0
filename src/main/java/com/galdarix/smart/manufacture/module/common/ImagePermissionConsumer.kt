/*
 * Handles the result of an image permission request for the multi-image selector. On grant, it
 * configures the selector from showCamera and pickCount and launches it through the activity's
 * album launcher. On denial, it sends an authorize-false bridge result and shows a permission
 * dialog if the activity holds a matching tip. The tip is chosen by showCamera, so the
 * album-plus-camera case and the album-only case can show different texts.
 */
package com.galdarix.smart.manufacture.module.common

import com.alibaba.fastjson.JSONObject
import com.galdarix.imageselector.MultiImageSelector
import com.galdarix.smart.manufacture.mpaas.MyJSApiPlugin
import com.tbruyelle.rxpermissions3.Permission
import io.reactivex.rxjava3.functions.Consumer

internal class ImagePermissionConsumer(private val showCamera: Boolean,
                                    private val pickCount: Int,
                                    private val activity: MPaasBirdgeActivity) : Consumer<Any> {
    /**
     * The cast throws ClassCastException if the stream emits anything other than a Permission.
     */
    override fun accept(t: Any) {
        this.handlePermission(t as Permission)
    }

    private fun handlePermission(it: Permission) {
        if (it.granted) {
            val multiImageSelector = MultiImageSelector.create().showCamera(showCamera)
            // A pickCount of 1, 0 or any negative number gives single selection with count 1; for
            // example, a pickCount of 5 gives multi mode with count 5.
            if (pickCount <= 1) {
                multiImageSelector.single()
                multiImageSelector.count(1)
            } else {
                multiImageSelector.multi()
                multiImageSelector.count(pickCount)
            }
            activity.albumLauncher.launch(multiImageSelector.createIntent(activity))
        } else {
            when {
                !it.shouldShowRequestPermissionRationale -> {
                    // With the camera shown, the album-plus-camera tip is used; otherwise the
                    // album-only tip is used. A null tip skips the dialog, but the bridge result
                    // is still sent.
                    val tip = if (showCamera) activity.albumCameraDisabledTip
                    else activity.albumDisabledTip
                    val jsonObject = JSONObject()
                    jsonObject.put("authorize", false)
                    MyJSApiPlugin.mContext?.sendBridgeResult(jsonObject)
                    if (tip != null) {
                        activity.showPermissionDialogFor(tip)
                    }
                }
                else -> {
                    val jsonObject = JSONObject()
                    jsonObject.put("authorize", false)
                    MyJSApiPlugin.mContext?.sendBridgeResult(jsonObject)
                    val tip = if (showCamera) activity.albumCameraDisabledTip
                    else activity.albumDisabledTip
                    if (tip != null) {
                        activity.showPermissionDialogFor(tip)
                    }
                }
            }
        }
    }

}
