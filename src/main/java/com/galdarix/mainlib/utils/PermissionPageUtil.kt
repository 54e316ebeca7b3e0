package com.galdarix.mainlib.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system page where the user grants this app's permissions.
 */
object PermissionPageUtil {

    /**
     * The app's details page in the system settings, from which permissions are changed.
     */
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun jumpPermissionPage(context: Context) {
        openAppSettings(context)
    }

    @JvmStatic
    fun openPermissionSettings(context: Context) {
        openAppSettings(context)
    }
}
