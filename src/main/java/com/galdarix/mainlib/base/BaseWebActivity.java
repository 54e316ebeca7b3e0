/*
 * Hosts an AgentWeb page inside R.id.container with no loading popup. onCreate calls
 * super.onCreate, then initView to find the container, then initData to read the intent title and
 * build agentWeb into it. After that, onResume, onPause, onDestroy and onKeyDown use agentWeb
 * unchecked, while loadUrl and loadData skip the call when it is null. The intent title is set at
 * once, and a page title replaces it only when the intent gave none.
 */
package com.galdarix.mainlib.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.efs.sdk.launch.LaunchManager;
import com.galdarix.mainlib.R;
import com.galdarix.mainlib.widget.WebLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.umeng.pagesdk.PageManger;

public class BaseWebActivity extends BaseToolbarActivity {

    protected AgentWeb agentWeb;
    private ViewGroup container;
    private String webTitle;

    public void initData() {


        // Set even when null or empty; in that case onReceivedTitle fills it from the page.
        webTitle = getIntent().getStringExtra("title");
        this.setTitle(webTitle);

        long time = System.currentTimeMillis();
        // The web view fills container, so initView must have found it first.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(this.container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(this.webChromeClient)
                .setWebViewClient(this.webViewClient)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setWebLayout(new WebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .get();

        // Elapsed milliseconds for the AgentWeb build alone.
        time = System.currentTimeMillis() - time;
        Log.e("Info", "init used time:" + time);
    }

    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                @NonNull WebResourceRequest request) {
            // Reloads every requested URL in this same WebView and reports it as handled.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view,
                                  String url,
                                  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view,
                                   String url) {
            super.onPageFinished(view, url);

        }
    };

    private final WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view,
                                    String title) {
            super.onReceivedTitle(view, title);
            // The page title is used only when the intent supplied none.
            if (TextUtils.isEmpty(webTitle)) {
                BaseWebActivity.this.setTitle(title);
            }
        }

    };

    public void initView() {
        // This class never calls setContentView, so the layout holding R.id.container must already
        // be in place when super.onCreate returns.
        this.container = this.findViewById(R.id.container);
    }

    public void loadUrl(String url) {
        if (this.agentWeb != null) {
            this.agentWeb.getWebCreator().getWebView().loadUrl(url);
        }

    }

    public void loadData(String data) {
        if (this.agentWeb != null) {
            // Loads the string as UTF-8 HTML with no base URL and no history URL.
            this.agentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }

    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {


        // The begin calls here pair with the end call after initData, so the span includes the
        // warm-up WebView and the AgentWeb build.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);

        //预先初始化WebView
        new WebView(this).destroy();
        super.onCreate(savedInstanceState);

        this.initView();
        this.initData();

        PageManger.onTracePageEnd(this, "onCreate", true);

    }

    @Override
    protected void onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);

        // The web view is resumed before the activity, and in onPause it is paused before the
        // activity.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);

        PageManger.onTracePageEnd(this, "onResume", true);
    }

    @Override
    protected void onPause() {

        PageManger.onTracePageBegin(this, "onPause", true);

        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

        PageManger.onTracePageEnd(this, "onPause", true);

    }


    @Override
    protected void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    protected void onStart() {

        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);


        super.onStart();
        PageManger.onTracePageEnd(this, "onStart", true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Torn down after the activity's own onDestroy; agentWeb must not be null here.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb may consume the key first, and the activity's default handling runs only when
        // it does not.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
