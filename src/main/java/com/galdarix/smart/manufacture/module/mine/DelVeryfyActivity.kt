/*
 * Shows a two-tab pager for verifying the user by phone or by email, used either for password
 * recovery or for account deletion depending on the boolean "from_set" extra. onCreate reads that
 * flag, picks the toolbar title and bar styling, then initView builds the pager from the flag and
 * the "set_phone" and "set_mail" extras and names the tabs from language data. When a screen
 * started for result with request code 10 or 11 returns RESULT_OK, the deletion flow empties the
 * stored user token and routes to the login screen with a cleared task, while the recovery flow
 * just finishes. The lifecycle overrides wrap their super calls in page-tracing calls.
 */
package com.galdarix.smart.manufacture.module.mine

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.efs.sdk.launch.LaunchManager
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.R
import com.galdarix.login.databinding.LoginActivityForgetBinding
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.adapter.DelPagerAdapter
import com.umeng.pagesdk.PageManger

/**
 *
 * 验证手机 或 邮箱
 * */
class DelVeryfyActivity : BaseSToolbarActivity() {

    /**
     * Inflated in onCreate before initView reads it; touching it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: LoginActivityForgetBinding

    /**
     * Set in onCreate from "from_set" before initView runs, because the pager adapter receives its
     * value at construction; it also picks the title and the result handling.
     */
    private var fromSet: Boolean = false

    /**
     * The language data is loaded once, on first access, and is then shared by the title and tab
     * lookups; it can be null, and then those lookups give null.
     */
    private val languageDataBeanLazy: Lazy<LanguageDataBean?> = lazy {
        getLanguage()
    }

    private var phone: String = ""
    private var mail: String = ""


    /**
     * Position 0 gives the phone title and 1 the email title; any other position, or missing
     * language data, gives null.
     */
    private fun getTabTitle(position: Int): String? {
        return when (position) {
            0 -> getLanguageDataBean()?.gtM_phone
            1 -> getLanguageDataBean()?.gtM_email
            else -> null
        }
    }

    private fun getLanguageDataBean(): LanguageDataBean? = languageDataBeanLazy.value

    private fun initView() {
        // Absent extras become empty strings, so the adapter never receives null for either value.
        phone = intent.getStringExtra("set_phone") ?: ""
        mail = intent.getStringExtra("set_mail") ?: ""
        binding.forgetVp.adapter = DelPagerAdapter(this, fromSet, phone, mail)
        // Attaching links the tab strip to the pager, and each tab's text is computed from its
        // position.
        TabLayoutMediator(
            binding.forgetTabs, binding.forgetVp, TabLayoutMediator.TabConfigurationStrategy
            { tab, position ->
                tab.text = getTabTitle(position)
            }).attach()
    }

    /**
     * Request codes 10 and 11 take the same path; any other code, or a result other than
     * RESULT_OK, leaves the activity open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (fromSet) {
                // The token is emptied before the login route is built, so the login screen opens
                // without the old session value.
                PreferenceUtil.suserToken = ""
                clearTask()
                ARouter.getInstance().build("/login/activity/NewLoginActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
                this.finish()
            } else {
                this.finish()
            }
        }
        if (requestCode == 11 && resultCode == RESULT_OK) {
            if (fromSet) {
                PreferenceUtil.suserToken = ""
                clearTask()
                ARouter.getInstance().build("/login/activity/NewLoginActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
                this.finish()
            } else {
                this.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing begins before super, so the timing covers the base class's onCreate as well.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        binding = LoginActivityForgetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fromSet = intent.getBooleanExtra("from_set", false)
        // The recovery title has no fallback and can be null; the deletion title falls back to the
        // string resource when language data is missing.
        if (!fromSet) {
            isWater(false)
            setTitle(getLanguageDataBean()?.gtM_forgetPassword)
        } else {
            isWater(true)
            setTitle(
                getLanguageDataBean()?.gtM_deleteMyAccount ?: getString(
                    R.string.txt_delete_my_account
                )
            )
        }

        // Styles the status and navigation bars; titleBar is given the base toolbar so it sits
        // clear of the status bar.
        ImmersionBar.with(this).titleBar(getActivityBaseToolbarBinding().barTitle.toolbar)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(com.galdarix.mainlib.R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()

        initView()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // Unlike the other callbacks, the launch trace for resume is recorded after super returns.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    companion object {}
}
