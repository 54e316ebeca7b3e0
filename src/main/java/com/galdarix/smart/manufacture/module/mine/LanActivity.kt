/*
 * Lets the user pick the app language and choose whether the chosen language also becomes the
 * stored default. Three PreferenceUtil values are shared here: localLan (current language, read as
 * "en" when unset), defaultLan, and useCurLanguage (read as false when unset). initView() reads
 * them into the two labels, the switch and a LanAdapter. Only after that does initListener()
 * attach the handlers, so setting the switch's initial state does not fire the checked-change
 * listener. Choosing a row switches the language through LanguageUtil and, while the switch is on,
 * also writes it as the default.
 */
package com.galdarix.smart.manufacture.module.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.app.language.LanguageType
import com.galdarix.mainlib.app.language.LanguageUtil
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.LocalLanguage
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.LanAdapter
import com.galdarix.smart.manufacture.databinding.ActivityLanBinding
import com.umeng.pagesdk.PageManger

class LanActivity : BaseToolbarActivity() {
    private lateinit var binding: ActivityLanBinding
    private lateinit var adapter: LanAdapter

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LanActivity::class.java))
        }
    }

    private fun initListener() {
        // A selection always updates the current-language label and applies the language. The
        // default changes only when scLan is checked. For example, with the switch on, picking a
        // language with code "fr" sets both defaultLan and tvDefaultLan to it. With the switch
        // off, defaultLan keeps its earlier value.
        adapter.itemSelectListener = (object : LanAdapter.OnItemSelectListener {
            override fun onItemSelect(lan: LocalLanguage) {
                binding.tvCurLan.text = lan.lanName

                LanguageUtil.changeLanguage(this@LanActivity, lan.lan)
                if (binding.scLan.isChecked) {
                    PreferenceUtil.defaultLan = lan.lan
                    binding.tvDefaultLan.text = lan.lanName
                }
            }
        })

        // Turning the switch on copies the current language (or "en" if none is stored) into
        // defaultLan and refreshes the default label. Turning it off only clears useCurLanguage
        // and leaves defaultLan as it was.
        binding.scLan.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) run {
                PreferenceUtil.useCurLanguage = true

                var localLan = PreferenceUtil.localLan
                if (localLan == null) {
                    localLan = "en"
                }
                PreferenceUtil.defaultLan = localLan
                LanguageType.setLanguageText(localLan, binding.tvDefaultLan)
            } else {
                PreferenceUtil.useCurLanguage = false
            }
        }
    }

    private fun initView() {
        // defaultLan is handed to setLanguageText without the "en" fallback that localLan gets
        // below.
        val defaultLan = PreferenceUtil.defaultLan
        LanguageType.setLanguageText(defaultLan, binding.tvDefaultLan)
        var localLan = PreferenceUtil.localLan
        if (localLan == null) {
            localLan = "en"
        }
        LanguageType.setLanguageText(localLan, binding.tvCurLan)
        // A missing stored flag counts as false, so the switch starts unchecked on first use.
        var useCurLanguage = PreferenceUtil.useCurLanguage
        if (useCurLanguage == null) {
            useCurLanguage = false
        }
        // The switch is set here, before initListener() runs, so restoring the saved state does
        // not rewrite defaultLan.
        binding.scLan.isChecked = useCurLanguage

        val list = LanguageType.getLanguageList(this)
        // The adapter gets the resolved current language code, so it always receives a non-null
        // value.
        adapter = LanAdapter(localLan)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvLan.layoutManager = layoutManager
        binding.rvLan.adapter = adapter

        adapter.setItems(list as List<LocalLanguage>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_blue0)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        binding = ActivityLanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.title_select_language)

        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()

    }
}
