/*
 * Wraps the Quick tracking SDK (QtConfigure, QtTrackAgent) in a process-wide singleton that
 * handles start-up configuration, event and page reporting, and account sign-in and sign-out.
 * initTracking runs a fixed sequence: it sets the custom device ID and report domain, then calls
 * preInit with logging switched by the debug flag, then runs the full init, with
 * QuickTrackingCrashUtils setup before and after it. BaseUtil.isDebug() picks the app key and the
 * channel, and both preInit and init receive the same values. The event helpers take the context
 * from Utils.getApp() and send SDK exceptions to QuickTrackingCrashUtils.logCrash instead of
 * throwing.
 */
package com.galdarix.mainlib.utils

import android.app.Application

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.galdarix.baselib.utils.BaseUtil
import com.galdarix.baselib.utils.DeviceUtils
import com.quick.qt.analytics.QtTrackAgent
import com.quick.qt.commonsdk.QtConfigure

object QuickTrackingUtils {

    // 在Quick平台上申请的app_key
    private var appKey = if (BaseUtil.isDebug()) {
        "YOUR_QT_APP_KEY_DEBUG"
    } else {
        "YOUR_QT_APP_KEY_RELEASE"
    }

    /**
     * Stays empty until getChannel first runs, so a blank value means no channel has been chosen
     * yet.
     */
    private var channel = ""

    private fun getChannel(): String {
        // The first call picks the debug or release channel and later calls return the stored
        // value, so preInit and init get the same string.
        if (channel.isBlank()) {
            channel = if (BaseUtil.isDebug()) {
                "GTM_PLUS_PRE"
            } else {
                "GooglePlay应用商店"
            }
        }
        return channel
    }

    //初始化埋点
    private fun initAnalytics(application: Application) {
        // The crash utility's user config runs before QtConfigure.init, and
        // QuickTrackingCrashUtils.init runs after it.
        QuickTrackingCrashUtils.initUserConfig()
        //参数1：context
        //参数2：在Quick平台上申请的app_key
        //参数3：渠道信息
        //参数4：统计应用启动数据的场景
        //参数5：如果所对应的app支持多进程，可传入具体的发送消息进程的名称
        val time = System.currentTimeMillis()
        QtConfigure.init(application, appKey, getChannel(), 1, "")
        // The log reads the field directly; it is already filled because getChannel() ran as an
        // argument to init just above.
        LogUtils.i(
            "QuickTrackingUtils", "init 耗时 = " + (System.currentTimeMillis() - time) + " ,channel=" + channel
        )

        QuickTrackingCrashUtils.init()
    }

    @JvmStatic
    fun initTracking(application: Application) {
        configureDevice(application)
        preInitAnalytics(application)
        initAnalytics(application)
    }

    @JvmStatic
    fun trackEventObject(eventID: String, hashMap: HashMap<String, out Any?>?) {
        // A null map still records the event, as a plain onEvent with no properties.
        if (hashMap == null) {
            LogUtils.i("QuickTrackingUtils", "onEventObject hashMap is null")
            QtTrackAgent.onEvent(Utils.getApp(), eventID)
            return
        }
        try {
            QtTrackAgent.onEventObject(Utils.getApp(), eventID, hashMap)
        } catch (e: Exception) {
            e.printStackTrace()
            QuickTrackingCrashUtils.logCrash("onEventObject", e)
        }
    }

    fun setPageProperty(eventID: String, hashMap: HashMap<String, out Any?>?) {
        // With no properties the call records a plain event named eventID instead of setting page
        // properties.
        if (hashMap == null) {
            LogUtils.i("QuickTrackingUtils", "setPageProperty hashMap is null")
            QtTrackAgent.onEvent(Utils.getApp(), eventID)
            return
        }
        try {
            QtTrackAgent.setPageProperty(Utils.getApp(), eventID, hashMap)
        } catch (e: Exception) {
            e.printStackTrace()
            QuickTrackingCrashUtils.logCrash("setPageProperty", e)
        }
    }

    /**
     * This method has no try/catch, so unlike the event and page helpers, an SDK exception reaches
     * the caller.
     */
    fun registerGlobalProperties(map: Map<String, Any?>) {
        QtTrackAgent.registerGlobalProperties(Utils.getApp(), map)
    }

    /**
     * 登录
     * 账户登录成功后通过该方法对用户的账户数据进行关联
     */
    @JvmStatic
    fun signIn(userCode: String?) {
        LogUtils.i("QuickTrackingUtils", "onProfileSignIn 登录 userCode = $userCode")
        QtTrackAgent.onProfileSignIn(userCode)
    }

    /**
     * 退出登录
     */
    @JvmStatic
    fun signOff() {
        LogUtils.i("QuickTrackingUtils", "onProfileSignOff 退出登录 ")
        QtTrackAgent.onProfileSignOff()
    }

    /**
     * endPage and startPage pass the page name straight to the SDK, and failures go to logCrash
     * tagged with the SDK method name.
     */
    fun endPage(pageName: String) {
        try {
            QtTrackAgent.onPageEnd(pageName)
        } catch (e: Exception) {
            e.printStackTrace()
            QuickTrackingCrashUtils.logCrash("onPageEnd", e)
        }
    }

    fun startPage(pageName: String) {
        try {
            QtTrackAgent.onPageStart(pageName)
        } catch (e: Exception) {
            e.printStackTrace()
            QuickTrackingCrashUtils.logCrash("onPageStart", e)
        }
    }

    //预初始化
    private fun preInitAnalytics(application: Application) {
        //设置是否开启日志,需在调用预初始化和初始化方法之前设置
        val time = System.currentTimeMillis()
        QtConfigure.setLogEnabled(BaseUtil.isDebug())
        // preInit receives the same appKey and channel that initAnalytics later passes to init.
        QtConfigure.preInit(application, appKey, getChannel())

        LogUtils.i(
            "QuickTrackingUtils", "preInit 耗时 = " + (System.currentTimeMillis() - time) + " ,channel=" + channel
        )
    }

    //配置设备ID和上报域名
    private fun configureDevice(application: Application) {
        val time = System.currentTimeMillis()
        // The Android ID becomes the SDK's custom device ID, and the log below prints the ID that
        // the SDK reports back through getUMIDString.
        val deviceID = DeviceUtils.getAndroidId(application)
        com.quick.qt.commonsdk.QtConfigure.setCustomDeviceId(application,deviceID)
        com.quick.qt.commonsdk.QtConfigure.setCustomDomain("https://collect.example", null)
        LogUtils.i("QuickTrackingUtils", "setCustomDomain qtDeviceId = " + com.quick.qt.commonsdk.QtConfigure.getUMIDString(application))
        LogUtils.i(
            "QuickTrackingUtils",
            "setCustomDomain 耗时 = " + (System.currentTimeMillis() - time) + " ,deviceID = " + deviceID
        )
    }

}
