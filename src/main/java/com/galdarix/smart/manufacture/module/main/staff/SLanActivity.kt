package com.galdarix.smart.manufacture.module.main.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.app.language.LanguageType
import com.galdarix.mainlib.app.language.LanguageUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.bean.LocalLanguage
import com.galdarix.mainlib.utils.LanguageSaveUtils
import com.galdarix.mainlib.utils.ktx.getLanguageList
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.LanAdapter
import com.galdarix.smart.manufacture.databinding.ActivitySLanBinding
import com.umeng.pagesdk.PageManger

/**
 * Language picker screen. It lists the stored languages, switches the app language when one is
 * tapped, and can keep the chosen language as the default while the switch is on.
 */
@Route(path = "/app/activity/SLanActivity")
class SLanActivity : BaseSToolbarActivity() {

    /**
     * This is assigned in onCreate before initView and initListener run. Reading it any earlier
     * throws an UninitializedPropertyAccessException.
     */
    private lateinit var activityLanBinding: ActivitySLanBinding

    /**
     * 获取所有语言列表
     */
    private val languageDataBeanList: List<LanguageDataBean>? by lazy {
        // This list is loaded once, the first time setTitleLanguage reads it. It is separate from
        // the list that initView builds from LanguageSaveUtils for the adapter.
        getLanguageList()
    }

    /**
     * This stays null until initView creates it. initListener dereferences it with !!, so
     * initListener must run after initView.
     */
    private var lanAdapter: LanAdapter? = null

    private fun initListener() {
        // On each pick, the label and saved name are updated first, then the language is switched
        // and the title is re-resolved for the new code.
        lanAdapter!!.itemSelectListener = (object : LanAdapter.OnItemSelectListener {
            override fun onItemSelect(lan: LocalLanguage) {//选择语言
                activityLanBinding.tvCurLan.text = lan.lanName
                //保存选中的国际化语言
                PreferenceUtil.localLanName = lan.lanName
                //切换语言
                LanguageUtil.changeLanguage(this@SLanActivity, lan.lan)
                setTitleLanguage(lan.lan)
                // The default language follows a pick only while the switch is on. With the switch
                // off, only the current language changes.
                if (activityLanBinding.scLan.isChecked) {
                    PreferenceUtil.defaultLan = lan.lan
                    activityLanBinding.tvDefaultLan.text = lan.lanName
                }
            }
        })
        // Turning the switch on copies the current language into defaultLan, using "en" when none
        // is stored. Turning it off only clears useCurLanguage and leaves defaultLan unchanged.
        activityLanBinding.scLan.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                //设为默认语言
                PreferenceUtil.useCurLanguage = true
                val curLan = PreferenceUtil.localLan ?: "en"
                PreferenceUtil.defaultLan = curLan
                LanguageType.setLanguageText(curLan, activityLanBinding.tvDefaultLan)
            } else {
                PreferenceUtil.useCurLanguage = false
            }
        }
    }

    private fun initView() {
        // With no stored language, "en" is used both for the title and as the adapter's initially
        // selected code.
        val curLan = PreferenceUtil.localLan ?: "en"
        setTitleLanguage(curLan)
        val languageList = ArrayList<LocalLanguage>()
        languageList.clear()
        // If the loader yields null, languageList stays empty and the list shows no rows.
        val languageDataBeanList = LanguageSaveUtils.loadLanguageList() as MutableList<LanguageDataBean>?
        languageDataBeanList?.forEach {
            // Each bean becomes one row. Its languageCode is used as the code and its
            // gtM_currentLanguage as the display name.
            val alienLanguage = LocalLanguage()
            alienLanguage.lan = it.languageCode
            alienLanguage.lanName = it.gtM_currentLanguage
            languageList.add(alienLanguage)
        }
        lanAdapter = LanAdapter(curLan)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        activityLanBinding.rvLan.layoutManager = linearLayoutManager
        activityLanBinding.rvLan.adapter = lanAdapter
        lanAdapter!!.setItems(languageList)
    }

    private fun setTitleLanguage(languageCode: String) {
        // When the lazily loaded list is null or empty, the title is left unchanged. When no bean
        // matches the code, the title falls back to "Language".
        if (!languageDataBeanList.isNullOrEmpty()) {
            val languageDataBean = LanguageSaveUtils.getLanguageByCode(languageDataBeanList, languageCode)
            val gtmLanguage = languageDataBean?.gtM_language ?: "Language"
            setTitle(gtmLanguage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle method is wrapped by PageManger begin/end trace calls around its super
        // call, plus LaunchManager page markers.
        LaunchManager.onTracePage(this, "page_onCreate",true)
        PageManger.onTracePageBegin(this, "onCreate",true)
        super.onCreate(savedInstanceState)

        // The status bar and navigation bar styling is set up before the content view is inflated.
        ImmersionBar.with(this)
            .titleBar(getActivityBaseToolbarBinding().barTitle.toolbar)
            .statusBarDarkFont(true).autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true).init()
        activityLanBinding = ActivitySLanBinding.inflate(layoutInflater)
        setContentView(activityLanBinding.root)
        isWater(true)

        // initView must come before initListener, because the listener setup relies on lanAdapter
        // already existing.
        initView()
        initListener()

        PageManger.onTracePageEnd(this, "onCreate",true)
    }

    override fun isRecreate(): Boolean {
        return true
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause",true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause",true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart",true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume",true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume",true)
        // This is the only LaunchManager marker here that passes false instead of true.
        LaunchManager.onTracePage(this, "page_onResume",false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart",true)
        PageManger.onTracePageBegin(this, "onStart",true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart",true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop",true)
        super.onStop()
    }

    companion object {
        /**
         * The screen is started without extras. It reads its state from PreferenceUtil and the
         * stored language list.
         */
        fun start(context: Context) {
            val intent = Intent(context, SLanActivity::class.java)
            context.startActivity(intent)
        }
    }
}
