/*
 * Hosts the forgot-password and change-password screen as two swipeable tabs, one for phone and
 * one for email. onCreate reads the from_set extra to pick the title. Then initView reads the
 * phone and email extras and hands all three values to the pager adapter, and a TabLayoutMediator
 * labels the tabs from the lazily loaded language data. A RESULT_OK for request code 10 or 11
 * closes the screen. The lifecycle overrides wrap their super calls in page-trace calls.
 */
package com.galdarix.login.activity.staff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.efs.sdk.launch.LaunchManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.adapter.staff.ForgetPagerAdapter
import com.galdarix.login.databinding.LoginActivityForgetBinding
import com.galdarix.mainlib.R
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.umeng.pagesdk.PageManger

/**
 * 忘记密码/修改密码页面，按手机号和邮箱分页
 */
@Route(path = "/login/activity/ForgetActivity")
class ForgetActivity : BaseSToolbarActivity() {
    private lateinit var binding: LoginActivityForgetBinding
    private var fromSet = false // 判断是修改密码还是重置密码
    /**
     * getLanguage() runs once, on first access. Every later title lookup reuses that same value,
     * which may be null.
     */
    private val languageDataBeanLazy by lazy { getLanguage() }
    private var phone: String = ""
    private var email: String = ""

    /**
     * Position 0 is the phone tab and position 1 the email tab. Any other position, or missing
     * language data, gives a null title.
     */
    private fun getTabTitle(position: Int): String? {
        return when (position) {
            0 -> getLanguageDataBean()?.gtM_phone
            1 -> getLanguageDataBean()?.gtM_email
            else -> null
        }
    }

    private fun setTabText(tab: TabLayout.Tab, position: Int) {
        tab.text = getTabTitle(position)
    }

    private fun getLanguageDataBean(): LanguageDataBean? {
        return languageDataBeanLazy
    }

    private fun initView() {
        // getStringExtra returns null when the extra is missing; phone and email then hold "".
        phone = intent.getStringExtra("set_phone") ?: ""
        email = intent.getStringExtra("set_mail") ?: ""
        val pager2 = binding.forgetVp
        // The adapter gets the values of fromSet, phone and email when it is built, so they must
        // already be read. fromSet is set in onCreate before initView is called.
        pager2.adapter = ForgetPagerAdapter(this, fromSet,phone,email)

        val tabLayout = binding.forgetTabs

        // Connect the [TabLayout] and [ViewPager2] together
        TabLayoutMediator(tabLayout, pager2) { tab, position ->
            setTabText(tab, position)
        }.attach()

    }

    companion object {}


    /**
     * Only request codes 10 and 11 with RESULT_OK close this screen, and both modes finish the
     * same way. Any other code or result code leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (fromSet) {
                finish()
            } else {
                finish()
            }
        }
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (fromSet) {
                finish()
            } else {
                finish()
            }
        }

    }

    /**
     * 当前页面加载
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)

        // The begin and end trace calls bracket the super call and all view setup, so the end mark
        // is reached only after initView returns.
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        binding = LoginActivityForgetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .titleBar(getActivityBaseToolbarBinding().barTitle.toolbar)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        // A missing extra gives false, which selects the forgot-password title. True selects the
        // change-password title.
        fromSet = intent.getBooleanExtra("from_set", false)
        if (!fromSet) {
            isWater(false)
            setTitle(getLanguageDataBean()?.gtM_forgetPassword ?: "")
        } else {
            isWater(true)
            setTitle(getLanguageDataBean()?.gtM_changePassword ?: "")
        }
        initView()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * 当前页面退出
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    /**
     * 当前app切前后台的情况
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    /**
     * 当前页面进入
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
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


}
