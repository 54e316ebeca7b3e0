/*
 * Supplies AgentWeb with its page container. The constructor inflates a SmartRefreshLayout that
 * holds a WebView, switches the refresh layout to pure-scroll mode and configures the WebView's
 * settings. The two getters return that same layout and WebView.
 */
package com.galdarix.mainlib.widget;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galdarix.mainlib.R;
import com.just.agentweb.IWebLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WebLayout implements IWebLayout {
    private final SmartRefreshLayout refreshLayout;
    private final Activity activity;
    private WebView webView = null;

    public WebLayout(final Activity activity) {
        this.activity = activity;
        // Inflated with a null parent, so its layout params come from whatever adds getLayout() to
        // a parent.
        refreshLayout = (SmartRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_refresh_web, null);

        //设置为纯滚动模式
        refreshLayout.setEnablePureScrollMode(true);
        //webView配置
        webView = refreshLayout.findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        // JavaScript, file access and content access are enabled. Pages loaded from file URLs may
        // not reach other file or cross-origin URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        //  设置可以支持缩放
        webSettings.setSupportZoom(true);
        //  是否显示缩放按钮，默认false
        webSettings.setDisplayZoomControls(true);
        // A wide viewport plus built-in zoom lets pages be pinch-zoomed, with on-screen zoom
        // buttons shown as well.
        webSettings.setUseWideViewPort(true); // 关键点
        // 设置是否出现缩放工具
        webSettings.setBuiltInZoomControls(true);//关键点
        // 设置插件可用
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The check is strictly greater than LOLLIPOP, so on API 21 itself the mixed-content mode
        // keeps its default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // 在安卓5.0之前，默认是true；5.0之后，要求我们手动设置为true
            // 设置 https 和 http混合（兼容模式，不加载http脚本和框架）
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 关键点
        }

        // 设置是否设置不加载网络图片。true为不加载，false为加载
        webSettings.setBlockNetworkImage(false);
    }

    @Override
    public ViewGroup getLayout() {
        return refreshLayout;
    }


    @Override
    public WebView getWebView() {
        return webView;
    }


}
