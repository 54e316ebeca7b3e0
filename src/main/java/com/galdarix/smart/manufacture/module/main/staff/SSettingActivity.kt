/*
 * Staff settings screen: it shows the app version and has rows that open the password screen, the
 * language screen and a download page in the browser, plus a sign-out button. The phone and mail
 * extras are read in onCreate and forwarded to the password route. Sign-out from the confirmation
 * dialog is local. The view-model path waits for an ApiResult and clears the session and navigates
 * only on success, showing the error otherwise. Each lifecycle override wraps its super call in
 * tracing calls.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.dialog.CommonDialog
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.VersionUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivitySsettingBinding
import com.galdarix.smart.manufacture.module.mine.viewmodel.LogoutViewModel
import com.galdarix.smart.manufacture.utils.AppUtil
import com.umeng.pagesdk.PageManger

/**
 *
 * 功能功能：职员版 设置
 */
class SSettingActivity : BaseSToolbarActivity() {
    /**
     * Inflated in onCreate before any listener is set, and every click handler reaches its views
     * through it.
     */
    private lateinit var activitySettingBinding: ActivitySsettingBinding
    /**
     * Assigned in onCreate, so logOut must not run before onCreate has finished.
     */
    private lateinit var logoutViewModel: LogoutViewModel

    /**
     * Filled from the "phone" extra in onCreate and sent as "set_phone" when the change-password
     * row is tapped.
     */
    var phone =""
    /**
     * Filled from the "mail" extra and sent as "set_mail" alongside phone.
     */
    var mail =""
    //注销
    private fun logOut() {
        // The progress dialog stays up until logoutObserver runs, and the observer dismisses it
        // first on both outcomes.
        ProgressDialog.showProgress(this)
        logoutViewModel.logOut().observe(this, logoutObserver as Observer<in ApiResult<*>>)
    }

    /**
     * On success the stored session is ended before the task is cleared and login is opened. On
     * failure the screen stays open and CommonUtil.showError receives the message and error code.
     */
    private val logoutObserver = Observer<ApiResult<Any>> { result ->
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            AppUtil.logout(this)
            clearTask() //清除task
            AppUtil.navigateToLogin()
            finish()
        } else {
            CommonUtil.showError(this, result.msg, result.ecode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch trace and page trace begin before super.onCreate, so base-class setup is
        // inside the span that closes at the end of onCreate.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        // Light status-bar text with automatic dark mode, and a light grey navigation bar with
        // dark icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.color_F5F5F5)
                .navigationBarDarkIcon(true)
                .init()
        activitySettingBinding = ActivitySsettingBinding.inflate(layoutInflater)
        setContentView(activitySettingBinding.root)
        isWater(true)
        setTitle(R.string.title_setting)


        // A missing extra becomes an empty string, which is passed on to the password screen.
        phone = intent.getStringExtra("phone").orEmpty()
        mail = intent.getStringExtra("mail").orEmpty()

        activitySettingBinding.rlChgPwd.setOnClickListener {
            // Opens the routed password screen with from_set set to true and the saved phone and
            // mail, each empty when its extra was absent.
            ARouter.getInstance()
                    .build("/login/activity/ForgetActivity")
                    .withBoolean("from_set",true)
                    .withString("set_phone",phone)
                    .withString("set_mail",mail)
                    .navigation()
        }


        // The version name is shown unchanged, with no label, unlike on the version screen.
        val version = VersionUtil.getVersionName(this)
        activitySettingBinding.tvVer.text = version

        //change languages
        activitySettingBinding.rlLang.setOnClickListener {
            SLanActivity.start(this)
        }
        activitySettingBinding.rlUpdate.setOnClickListener {
            CommonUtil.openBrowser(this, "https://app-portal.example/static/app/download.html")
        }


        // logout
        logoutViewModel = ViewModelProvider.NewInstanceFactory().create(LogoutViewModel::class.java)
        // logoutViewModel above comes straight from NewInstanceFactory, so each onCreate makes a
        // new instance rather than reusing one from the ViewModelStore. The button only asks for
        // confirmation here.
        activitySettingBinding.btnLogout.setOnClickListener {
            val message = resources.getString(R.string.txt_sign_out_tips)
            // The sign-out tips string is wrapped as a spannable because that is the body type
            // CommonDialog.show takes.
            val builder = SpannableStringBuilder(message)
            CommonDialog.show(supportFragmentManager,resources.getString(R.string.txt_sign_out), builder,
                    object : CommonDialog.OnBtnClickListener {
                        // Confirming signs out only on this device, with no server call: it clears
                        // the task, opens login, ends the stored session, then finishes this screen.
                        override fun onConfirmClick(): Boolean {
                            clearTask()
                            AppUtil.navigateToLogin()
                            AppUtil.logout(this@SSettingActivity)
                            finish()
                            return true
                        }

                        // Cancel leaves the user signed in and on this screen.
                        override fun onCancelClick() {
                        }

                    })
        }

        // Closes the page trace opened at the top of onCreate.
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    override fun onPause() {
        // Each override opens a page trace before super and closes it after, so the span covers
        // the framework work for that callback.
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true);
    }
    override fun onRestart() {
        // Marks the restart for the launch tracer before the framework handles it.
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }


    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)

    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true);
    }


    override fun onStop() {
        // Only the launch tracer records onStop; no page trace is opened here.
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

}
