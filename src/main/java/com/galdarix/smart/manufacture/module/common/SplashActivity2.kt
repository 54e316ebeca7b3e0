/*
 * Shows a splash screen for two seconds and then sends the user to the staff main screen, the main
 * screen or the login route. While it is created, it records page-trace events, styles the system
 * bars, stores the Android ID as the device id and saves a compact version string for later use. A
 * Handler on the main looper runs the routing after a 2000 ms delay. The handler reads stored
 * preferences to pick the destination. onDestroy clears any pending message so that routing cannot
 * fire after the activity is gone.
 */
package com.galdarix.smart.manufacture.module.common

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.DeviceUtils
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.app.MainLibConstant
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.utils.VersionUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.module.main.MainActivity
import com.galdarix.smart.manufacture.module.main.staff.SMainActivity
import com.galdarix.smart.manufacture.utils.AppUtil
import com.umeng.pagesdk.PageManger
import java.lang.ref.WeakReference

@SuppressLint("CustomSplashScreen")
class SplashActivity2 : BaseToolbarActivity() {

    /**
     * Kept as a field so that onDestroy can cancel the delayed routing message.
     */
    private var innerHandler: Innerhandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // 页面路径
        LaunchManager.onTracePage(this, "page_onCreate", true)
        // Each traced lifecycle method wraps its super call in a matching
        // onTracePageBegin/onTracePageEnd pair with the same label.
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash2)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(false)
            .navigationBarColor(R.color.trans00_black).fitsSystemWindows(true).init()
        hideTitleBar(true)
        val device = DeviceUtils.getAndroidId(this)
        PreferenceUtil.setDeviceId(device)

        // The version name is split on dots and joined back together, so "2.3.1" becomes "231".
        // When AppUtil.isEnabled() is false, a "0" is appended, which gives "2310".
        val versionName = VersionUtil.getVersionName(this)
        val pieces = versionName!!.split(".")
        val realVersionName = StringBuilder()
        for (value in pieces) {
            realVersionName.append(value)
        }
        if (!AppUtil.isEnabled()) {
            realVersionName.append("0")
        }
        PreferenceUtil.appVersionForTinyApp = realVersionName.toString()

        innerHandler = Innerhandler(this)
        // The message code 0 is never checked by handleMessage; only the 2000 ms delay matters.
        innerHandler?.sendEmptyMessageDelayed(0, 2000)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }


    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        // 页面路径
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        // 页面路径
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        // 页面路径
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so the delayed routing does not
        // run after destruction.
        innerHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The handler is bound to the main looper through the secondary constructor, which also keeps
     * only a weak reference to the activity it was created with.
     */
    inner class Innerhandler(looper: Looper) : Handler(looper) {
        private var activityRef: WeakReference<Activity>? = null
        constructor(activity: Activity) : this(Looper.getMainLooper()) {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the activity has already been collected, the handler returns without navigating.
            if (activityRef?.get() == null) {
                return
            }
            // If sType contains "AAC" and a user token is present, the app opens SMainActivity. If
            // it contains "OAM" and MainLibConstant.isNormalLogin() is true, it opens
            // MainActivity. Every other case goes to the login route. Each branch calls finish(),
            // so Back never returns to the splash screen.
            if (PreferenceUtil.sType.contains("AAC")) {
                if (!TextUtils.isEmpty(PreferenceUtil.suserToken)) {
                    SMainActivity.start(this@SplashActivity2)
                    finish()
                } else {
                    ARouter.getInstance().build("/login/activity/NewLoginActivity")
                        .navigation()
                    finish()
                }
            } else if (PreferenceUtil.sType.contains("OAM")) {
                if (MainLibConstant.isNormalLogin()) {
                    MainActivity.start(this@SplashActivity2)
                    finish()
                } else {
                    ARouter.getInstance().build("/login/activity/NewLoginActivity")
                        .navigation()
                    finish()
                }
            } else {
                ARouter.getInstance().build("/login/activity/NewLoginActivity")
                    .navigation()
                finish()
            }

        }
    }
}
