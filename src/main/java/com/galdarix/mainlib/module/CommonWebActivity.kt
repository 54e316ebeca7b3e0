/*
 * Opens a web page in an activity built on BaseWebActivity, with the status and navigation bars
 * styled through ImmersionBar. The companion launchers put the url, title and load_data values
 * into an Intent. onCreate reads url and load_data back and hands the url to either loadData or
 * loadUrl. Each lifecycle callback is wrapped in LaunchManager and PageManger trace calls placed
 * around the super call.
 */
package com.galdarix.mainlib.module

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.R
import com.galdarix.mainlib.base.BaseWebActivity
import com.umeng.pagesdk.PageManger

class CommonWebActivity : BaseWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        // The begin trace runs before super.onCreate, so the span closed at the end of this method
        // covers the base setup, the bar styling and the page load.
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_blue0)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        hideTitleBar(false)

        // A missing url extra gives null, which is passed on unchanged.
        val url = intent.getStringExtra("url")
        // Defaults to false when the extra is absent, so an Intent without load_data goes through
        // loadUrl.
        val loadData: Boolean = intent.getBooleanExtra("load_data", false)
        if (loadData) {
            loadData(url)
        } else {
            loadUrl(url)
        }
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
        // The launch trace runs after the page trace ends, and it passes false where the other
        // LaunchManager calls pass true.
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

    companion object {

        fun launch(context: Context, url: String?) {
            // Passes an empty title and loadData false, so the page is fetched with loadUrl.
            launchActivity(context, "", url, false)
        }

        fun launchWithTitle(context: Context, title: String?, url: String?) {
            launchActivity(context, title, url, false)
        }

        /**
         * Only this launcher can set loadData to true. The title extra is written here, but
         * onCreate reads only url and load_data.
         */
        fun launchActivity(context: Context, title: String?, url: String?, loadData: Boolean) {
            val intent = Intent(context, CommonWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("load_data", loadData)
            context.startActivity(intent)
        }
    }
}
