package com.galdarix.smart.manufacture.utils

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.galdarix.baselib.utils.BaseUtil
import com.galdarix.mainlib.app.MainLibConstant
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb

object AppUtil {

    /**
     * The debug switch: debug logging, ARouter's debug mode and the crash handler run only when it
     * is on.
     */
    @JvmStatic
    fun isEnabled(): Boolean {
        return BaseUtil.isDebug()
    }

    /**
     * Ends the session of the user signed in on activity: the stored tokens, login id and full
     * name are emptied, the OAM login status is reset and the stored staff user row is deleted.
     * Screens are left to the caller.
     */
    @JvmStatic
    fun logout(activity: Activity) {
        PreferenceUtil.userToken = ""
        PreferenceUtil.suserToken = ""
        PreferenceUtil.suserLoginId = ""
        PreferenceUtil.sfullname = ""
        MainLibConstant.setNormalLoginType(0)
        AppDb.getInstance().sUserDao().deleteUser()
    }

    /**
     * Opens the login screen in a new, cleared task.
     */
    @JvmStatic
    fun navigateToLogin() {
        ARouter.getInstance().build("/login/activity/NewLoginActivity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }
}
