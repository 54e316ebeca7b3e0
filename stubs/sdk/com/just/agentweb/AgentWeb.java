// Stand-in for AgentWeb (not served): puts the web layout's WebView (or a new one) into the parent with the given clients; shrunk names as the callers use them: r=with, k=getWebView, m=getWebLifeCycle, o=handleKeyEvent.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView webView;
    private final WebLifeCycle webLifeCycle;

    AgentWeb(WebView webView) {
        this.webView = webView;
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    /** with(activity) */
    public static AgentBuilder r(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** getWebCreator().getWebView() */
    public WebView k() {
        return webView;
    }

    /** getWebLifeCycle() */
    public WebLifeCycle m() {
        return webLifeCycle;
    }

    /** handleKeyEvent(keyCode, event): the back key goes back in the page history when it can. */
    public boolean o(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** setAgentWebParent(parent, layoutParams) */
        public IndicatorBuilder O(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder commonBuilder;

        IndicatorBuilder(CommonBuilder commonBuilder) {
            this.commonBuilder = commonBuilder;
        }

        /** useDefaultIndicator(): this stand-in draws no progress indicator. */
        public CommonBuilder a() {
            return commonBuilder;
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebChromeClient webChromeClient;
        private android.webkit.WebViewClient webViewClient;
        private IWebLayout webLayout;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        /** setWebChromeClient */
        public CommonBuilder d(android.webkit.WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** setWebViewClient */
        public CommonBuilder f(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** setSecurityType: this stand-in adds no JS interface checks of its own. */
        public CommonBuilder c(SecurityType securityType) {
            return this;
        }

        /** setWebLayout */
        public CommonBuilder e(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        /** setOpenOtherPageWays: links stay with the page's WebViewClient. */
        public CommonBuilder b(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** interceptUnkownUrl */
        public CommonBuilder a() {
            return this;
        }

        /** createAgentWeb() */
        public PreAgentWeb b() {
            WebView webView;
            if (webLayout != null && webLayout.getWebView() != null) {
                webView = webLayout.getWebView();
                parent.addView(webLayout.getLayout(), layoutParams);
            } else {
                webView = new WebView(activity);
                webView.getSettings().setJavaScriptEnabled(true);
                parent.addView(webView, layoutParams);
            }
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }
}
