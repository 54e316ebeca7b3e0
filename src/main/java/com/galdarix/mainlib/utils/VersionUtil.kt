package com.galdarix.mainlib.utils

import android.content.Context
import android.content.pm.PackageManager

object VersionUtil {

    /**
     * The installed app's versionName, e.g. "2.3.1"; null without a context or package info.
     */
    @JvmStatic
    fun getVersionName(context: Context?): String? {
        if (context == null) return null
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The app version reported to tracking: the versionName.
     */
    @JvmStatic
    fun getAppVersion(context: Context?): String? {
        return getVersionName(context)
    }
}
