/*
 * Shows the splash layout and records the device id and a digits-only app version for the tiny
 * app. After two seconds it routes the user according to the stored sType. InnerHandler runs on
 * the main looper and holds the activity only weakly, and onDestroy clears any pending message.
 * The remaining lifecycle methods wrap their super calls in tracing calls to LaunchManager and
 * PageManger.
 */
package com.galdarix.smart.manufacture.module.common

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.DeviceUtils
import com.galdarix.mainlib.app.MainLibConstant
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.utils.VersionUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.module.main.MainActivity
import com.galdarix.smart.manufacture.module.main.staff.SMainActivity
import com.galdarix.smart.manufacture.utils.AppUtil
import com.umeng.pagesdk.PageManger
import java.lang.ref.WeakReference

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    /**
     * The handler is created on first access in onCreate and is bound to the main looper and a
     * weak reference to this activity.
     */
    private val handler by lazy { InnerHandler(this) }
    inner class InnerHandler : Handler {
        private var activityRef: WeakReference<Activity>? = null

        constructor(looper: Looper) : super(looper) {
        }
        /**
         * This constructor delegates to the looper constructor with the main looper, then keeps a
         * weak reference to the activity.
         */
        constructor(activity: Activity) : this(Looper.getMainLooper()) {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Handling stops if the activity has already been collected; the referenced value is
            // used only as this null check.
            activityRef?.get() ?: return
            // An sType containing "AAC" is tested before "OAM", so a type that contains both
            // strings takes this branch.
            if (PreferenceUtil.sType.contains("AAC")) {
                if (!TextUtils.isEmpty(PreferenceUtil.suserToken)) {
                    // A token without a domain name clears the saved token, login id and full
                    // name, deletes the stored user and goes to the login screen.
                    if (TextUtils.isEmpty(PreferenceUtil.domainName)) {
                        PreferenceUtil.suserToken = ""
                        PreferenceUtil.suserLoginId = ""
                        PreferenceUtil.sfullname = ""
                        AppDb.getInstance().sUserDao().deleteUser()
                        ARouter.getInstance()
                            .build("/login/activity/NewLoginActivity")
                            .navigation()
                    } else {
                        SMainActivity.start(this@SplashActivity)
                    }
                } else {
                    ARouter.getInstance()
                        .build("/login/activity/NewLoginActivity")
                        .navigation()
                }
                // Each branch finishes the splash after starting the next screen, so pressing back
                // does not return here.
                finish()
            } else if (PreferenceUtil.sType.contains("OAM")) {
                // With an OAM type, a normal login goes to MainActivity; otherwise the user goes
                // to the login screen.
                if (MainLibConstant.isNormalLogin()) {
                    MainActivity.start(this@SplashActivity)
                } else {
                    ARouter.getInstance()
                        .build("/login/activity/NewLoginActivity")
                        .navigation()
                }
                finish()
            } else {
                // Any other sType goes straight to the login screen.
                ARouter.getInstance()
                    .build("/login/activity/NewLoginActivity")
                    .navigation()
                finish()
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the measured span includes the framework's own
        // creation work.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val androidId = DeviceUtils.getAndroidId(this)
        PreferenceUtil.setDeviceId(androidId)
        // The version name's parts are joined without dots, so 2.3.1 becomes 231. A trailing 0 is
        // added when AppUtil.isEnabled() is false, giving 2310. The !! throws if no version name
        // is returned.
        val split = VersionUtil.getVersionName(this)!!.split(".")
        val stringBuilder = StringBuilder()
        for (oStr in split) {
            stringBuilder.append(oStr)
        }
        if (!AppUtil.isEnabled()) stringBuilder.append("0")
        PreferenceUtil.appVersionForTinyApp = stringBuilder.toString()
        // handleMessage ignores the what value 0; the 2000 ms delay is how long the splash stays
        // on screen.
        handler.sendEmptyMessageDelayed(0, 2000)
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the pending delayed message stops routing from happening after the activity has
        // been destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()
    }
}
