package com.galdarix.mainlib.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtil {

    /**
     * Name of the process this code runs in, e.g. the package name for the main process; null
     * when it cannot be found. The context may be null (an Application's getApplicationContext() is
     * still null in attachBaseContext); below API 28 the name is then not found.
     */
    @JvmStatic
    fun getProcessName(context: Context?): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val pid = Process.myPid()
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return activityManager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
