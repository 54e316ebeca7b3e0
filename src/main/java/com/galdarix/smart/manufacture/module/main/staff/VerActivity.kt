/*
 * Shows the installed version and whether a newer one exists, based on extras set by the start
 * helpers. An empty "version" extra means the app is current: the update button and red dot are
 * hidden and a latest-version text is shown. Any other value shows both, along with a new-version
 * label. Tapping update opens DialogVersion, and a positive result opens the "downloadUrl" extra
 * in the browser. All texts come from a language bean loaded once and read through safe calls.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.VersionUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivityVerBinding
import com.galdarix.smart.manufacture.widget.dialog.DialogVersion
import com.umeng.pagesdk.PageManger

class VerActivity : BaseSToolbarActivity() {
    private lateinit var binding: ActivityVerBinding
    /**
     * getLanguage runs once, on first access in initView, and later labels and the dialog reuse
     * the same result.
     */
    private val languageDataBean by lazy {
        getLanguage()
    }
    /**
     * Built in initView only when an update exists, and passed to DialogVersion on tap.
     */
    var newVeriosn = ""
    /**
     * Stays null when the one-argument start is used, because it sets no downloadUrl extra.
     */
    private var downloadUrl: String? = ""


    private fun initListener() {
        binding.tvUpdate.setOnClickListener {
            // The callback receives a Boolean; true opens the browser and false does nothing.
            val dialog = DialogVersion(this,languageDataBean?.gtM_newVersionUpdate.toString(),newVeriosn) { s ->
                if (s){
                    CommonUtil.openBrowser(this@VerActivity, downloadUrl)
                }
            }
            dialog.show()
        }
    }

    private fun initView() {
        // ver is null when the extra is missing, and null is not equal to "", so that case takes
        // the update branch.
        val ver = intent.getStringExtra("version")
        downloadUrl = intent.getStringExtra("downloadUrl")
        if (ver == "") {
            //1.隐藏小红点、当前版本是最新版本
            //2.不显示“版本更新”蓝色按钮
            binding.tvUpdate.visibility = View.GONE
            binding.ivRedd.visibility = View.GONE
            binding.tvNew.text = languageDataBean?.gtM_theCurrentVersionIsTheLatest

        } else {
            //显示小红点 更新按钮
            binding.ivRedd.visibility = View.VISIBLE
            binding.tvUpdate.visibility = View.VISIBLE
            // For example, the label "New version" and ver "2.1.0" give "New version:2.1.0"; a
            // null ver gets the fixed fallback text after the colon.
            newVeriosn = StringBuilder().apply {
                append(languageDataBean?.gtM_updateNewVersion)
                append(":")
                ver?.let {
                    append(it)
                }?:kotlin.run {
                    append("1.3.4")
                }
            }.toString()
            binding.tvNew.text = newVeriosn
        }

        //获取本地版本号
        binding.tvVer.text = StringBuilder().apply {
            append(languageDataBean?.gtM_versionCode)
            append(" ")
            append(VersionUtil.getVersionName(this@VerActivity))
        }.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        // titleBar keeps the base toolbar clear of the status bar, and this screen uses dark
        // status-bar text.
        ImmersionBar.with(this)
                .titleBar(getActivityBaseToolbarBinding().barTitle.toolbar)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.color_F5F5F5)
                .navigationBarDarkIcon(true)
                .init()
        binding = ActivityVerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isWater(true)
        // Both methods use binding, so they run after inflation and setContentView.
        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true);
    }
    override fun onRestart() {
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
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }


    companion object {
        /**
         * Sets no downloadUrl, so a positive dialog result passes null to openBrowser.
         */
        fun start(context: Context, ver: String) {
            val intent = Intent(context, VerActivity::class.java)
            intent.putExtra("version", ver)
            context.startActivity(intent)
        }

        /**
         * The only helper that supplies a download address for the update button.
         */
        fun start(context: Context, ver: String,downloadUrl:String) {
            val intent = Intent(context, VerActivity::class.java)
            intent.putExtra("version", ver)
            intent.putExtra("downloadUrl", downloadUrl)
            context.startActivity(intent)
        }
    }
}
