/*
 * Shows the result screen after a phone number, email or name change, and picks its title from the
 * launching intent's extras. start sets a boolean "isChangePhone" extra and start2 sets a "name"
 * extra; initView and both back handlers read these extras back. When "name" is present, leaving
 * by the toolbar arrow or by system back clears the task, opens login, blanks the stored token,
 * login id and full name, and deletes the cached user row. The lifecycle overrides only wrap the
 * base calls in page tracing.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.db.AppDb
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivityChangePhoneResBinding
import com.galdarix.smart.manufacture.utils.AppUtil
import com.umeng.pagesdk.PageManger

class ChangePhoneResActivity : BaseSToolbarActivity() {

    companion object {
        /**
         * Leaves "name" unset, so the title depends on isChangePhone alone and leaving the screen
         * keeps the session.
         */
        fun start(context: Context, isChangePhone: Boolean) {
            val intent = Intent(context, ChangePhoneResActivity::class.java)
            intent.putExtra("isChangePhone", isChangePhone)
            context.startActivity(intent)
        }

        /**
         * The name value is never read back; the code only checks whether it is non-null, which
         * switches the title to the name-change text and makes leaving log out.
         */
        fun start2(context: Context, name: String) {
            val intent = Intent(context, ChangePhoneResActivity::class.java)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityChangePhoneResBinding
    var name: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate",true)
        PageManger.onTracePageBegin(this, "onCreate", true
        )
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .barColor(R.color.ming)
            .navigationBarDarkIcon(false)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.color_F5F5F5)
            .statusBarDarkFont(true)
            .init()
        binding = ActivityChangePhoneResBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isWater(true)
        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    private fun initListener() {
        // Toolbar back runs the same logout sequence as onBackPressed; the log call runs whether
        // or not the "name" extra exists.
        getActivityBaseToolbarBinding().barTitle.toolbar.setNavigationOnClickListener {
            if (intent.getStringExtra("name") != null) {
                clearTask()
                AppUtil.navigateToLogin()
                PreferenceUtil.suserToken = ""
                PreferenceUtil.suserLoginId = ""
                PreferenceUtil.sfullname = ""
                AppDb.getInstance().sUserDao().deleteUser()
            }
            LogUtil.logMessage("me")
        }
    }

    private fun initView() {
        // isChangePhone defaults to true, so an intent from start2, which lacks it, first gets the
        // phone title before the name check below replaces it.
        title =
            if (intent.getBooleanExtra("isChangePhone", true)) getString(R.string.change_phone_number)
            else getString(R.string.modifymail)
        if (intent.getStringExtra("name") != null) title = getString(R.string.change_name)
    }

    override fun onBackPressed() {
        // super runs first, so the activity is already finishing when the logout steps run;
        // without the "name" extra back only closes the screen.
        super.onBackPressed()
        if (intent.getStringExtra("name") != null) {
            clearTask()
            AppUtil.navigateToLogin()
            PreferenceUtil.suserToken = ""
            PreferenceUtil.suserLoginId = ""
            PreferenceUtil.sfullname = ""
            AppDb.getInstance().sUserDao().deleteUser()
        }
    }

    /**
     * Each remaining lifecycle override changes no state; it only adds tracing before and after
     * the base call.
     */
    override fun onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true)
        PageManger.onTracePageBegin(
            this,
            "onStart",
            true
        )
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(
            this,
            "onResume",
            true
        )
        LaunchManager.onTracePage(this,"page_onResume",false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true)
        super.onStop()
    }


    override fun onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true)
        super.onRestart()
    }
}
