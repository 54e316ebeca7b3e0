/*
 * Reacts to the combined outcome of a permission request by opening the H5 container's camera when
 * isCamera is set, or its multi-image picker otherwise, passing the request code through. Nothing
 * happens when permission is denied.
 */
package com.galdarix.smart.manufacture.utils

import androidx.fragment.app.FragmentActivity
import com.galdarix.smart.manufacture.mpaas.H5ResultContainerActivity
import com.tbruyelle.rxpermissions3.Permission
import io.reactivex.rxjava3.functions.Consumer

internal class PermissionConsumer(
    private val isCamera: Boolean,
    private val scanContext: FragmentActivity,
    private val scanCode: Int,
    private val size: Int,
) : Consumer<Permission> {
    override fun accept(permission: Permission) {
        if (permission.granted) {
            if (isCamera) {
                H5ResultContainerActivity.startOrdinaryCamera(
                    scanContext,
                    scanCode,
                )
            } else {
                // size is passed only to the picker; the camera path ignores it.
                H5ResultContainerActivity.startMultiImageSelector(
                    scanContext,
                    scanCode,
                    size,
                )
            }
        }
    }
}
