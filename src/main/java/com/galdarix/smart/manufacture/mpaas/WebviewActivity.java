/*
 * Shows a web page in a WebView, taking the URL from the "web" intent extra, with JavaScript and
 * file access turned off. Each lifecycle callback is wrapped with LaunchManager and PageManger
 * tracing calls.
 */
package com.galdarix.smart.manufacture.mpaas;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.efs.sdk.launch.LaunchManager;
import com.galdarix.mainlib.base.BaseSToolbarActivity;
import com.galdarix.smart.manufacture.R;
import com.umeng.pagesdk.PageManger;

public class WebviewActivity extends BaseSToolbarActivity {

    private WebView mWebView;
    private WebSettings mSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this,"onCreate",true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mWebView = findViewById(R.id.mWebView);
        mSetting = mWebView.getSettings();
        // With JavaScript off, page scripts do not run, and neither file URLs nor cross-origin
        // access from them are allowed.
        mSetting.setJavaScriptEnabled(false);
        mSetting.setAllowFileAccess(false);
        mSetting.setAllowFileAccessFromFileURLs(false);
        mSetting.setAllowUniversalAccessFromFileURLs(false);
        String url = getIntent().getStringExtra("web");
        // A missing or empty URL leaves the WebView blank, but the onCreate trace is still closed
        // before returning.
        if(TextUtils.isEmpty(url)){
            PageManger.onTracePageEnd(this,"onCreate",true);
            return;
        }
        mWebView.loadUrl(url);
        PageManger.onTracePageEnd(this,"onCreate",true);
    }

    @Override
    protected void onPause() {
        PageManger.onTracePageBegin(this,"onPause",true);
        super.onPause();
        PageManger.onTracePageEnd(this,"onPause",true);
    }

    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        PageManger.onTracePageBegin(this,"onResume",true);
        super.onResume();
        PageManger.onTracePageEnd(this,"onResume",true);
        // Unlike the other launch trace calls here, the resume trace passes false.
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        // Each Begin/End pair brackets the super call, so the traced span covers the framework's
        // own lifecycle work.
        PageManger.onTracePageBegin(this,"onStart",true);
        super.onStart();
        PageManger.onTracePageEnd(this,"onStart",true);
    }

    @Override
    protected void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }
}
