/*
 * Shows a web page on top of BaseWeb2Activity, using the same bar styling, trace calls and url
 * handling as CommonWebActivity. It has no launch helpers, so callers build the Intent themselves
 * with a url string extra and an optional load_data boolean extra.
 */
package com.galdarix.mainlib.module

import android.os.Bundle

import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.R
import com.galdarix.mainlib.base.BaseWeb2Activity
import com.umeng.pagesdk.PageManger

class CommonWebActivity2 : BaseWeb2Activity() {

    companion object{
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate",true)
        PageManger.onTracePageBegin(this,"onCreate",true) //开始measure
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_blue0)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        hideTitleBar(false)

        // A missing url extra gives null, which is passed unchanged to loadData or loadUrl.
        val url = intent.getStringExtra("url")
        // If load_data is true, the url string goes to loadData. If it is false or absent, the url
        // goes to loadUrl.
        val loadData:Boolean = intent.getBooleanExtra("load_data",false)
        if (loadData){
            loadData(url)
        }else {
            loadUrl(url)
        }
        PageManger.onTracePageEnd(this,"onCreate",true) //结束measure
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true) //开始measure
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true) //结束measure
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true) //开始measure
        super.onResume()
        PageManger.onTracePageEnd(this,"onResume",true) //结束measure
        // This call comes after the page trace has ended, so it sits outside the measured onResume
        // span.
        LaunchManager.onTracePage(this,"page_onResume",false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true)
        PageManger.onTracePageBegin(this,"onStart",true) //开始measure
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true) //结束measure
    }

    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true)
        super.onStop()
    }

}
