/*
 * Asks for a set of Android runtime permissions through XXPermissions and reports the outcome to
 * an optional PermissionRequestResult. The caller fills the permission list through a lambda, and
 * nothing is requested if the activity is already finishing. The granted and denied callbacks then
 * decide whether onSuccess or onFail is called.
 */
package com.galdarix.smart.manufacture.utils.permission

import android.annotation.SuppressLint
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object PermissionUtils {

    @SuppressLint("CheckResult")
    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        check: Boolean,
        permissions: (ArrayList<String>) -> Unit,
        show: PermissionRequestResult?
    ) {
        if (activity.isFinishing) {
            LogUtils.e(activity.componentName.className + " is finishing,不允许打开!")
            return
        }
        val permissionList: ArrayList<String> = ArrayList()
        // The lambda appends names to an empty list; the copy taken next is what is requested and
        // what the denied callback checks.
        permissions.invoke(permissionList)
        val myList: List<String> = permissionList.toList()
        XXPermissions.with(activity)
            .permission(myList)
            .request(object : OnPermissionCallback {
                override fun onGranted(permLists: MutableList<String>, all: Boolean) {
                    LogUtils.i(
                        "TCorePermissionUtils",
                        "requestPermissionMulti onGranted:$permLists \nall=$all"
                    )
                    // onSuccess fires only when every requested permission was granted; a partial
                    // grant calls nothing here.
                    if (all) {
                        show?.onSuccess()
                    }
                }

                override fun onDenied(permLists: MutableList<String>, never: Boolean) {
                    LogUtils.i(
                        "TCorePermissionUtils",
                        "requestPermissionMulti onDenied:$permLists \nnever=$never"
                    )
                    // No callback fires when the denial is permanent, check is true and both lists
                    // are non-empty; in every other case onFail is called.
                    if (never && myList.isNotEmpty() && permLists.isNotEmpty() && check) {

                    } else {
                        show?.onFail()
                    }
                }
            })
    }

    interface PermissionRequestResult {
        fun onSuccess()
        fun onFail()
    }
}
