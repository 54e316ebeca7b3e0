// Stand-in for the mPaaS Nebula container (not served): the activity that shows a started mini-app: the title view of the H5ViewProvider set through H5Utils (if any) over a WebView page (H5PageImpl; embedded native views go over the WebView) at the mini-app's address, https://<appId>.h5app.example/index.html[#page][?query], from the start params "page" and "query".
package com.alipay.mobile.nebulacore.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.mpaas.framework.adapter.api.MPFramework;

public class H5Activity extends FragmentActivity {
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_PARAMS = "params";

    private WebView webView;
    private H5PageImpl page;

    public static String appUrl(String appId, Bundle params) {
        String page = params == null ? null : params.getString("page");
        String query = params == null ? null : params.getString("query");
        String url = "https://" + appId + ".h5app.example/index.html";
        if (!TextUtils.isEmpty(page)) {
            url += "#" + page;
        }
        if (!TextUtils.isEmpty(query)) {
            url += "?" + query;
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra(EXTRA_APP_ID);
        String url = appUrl(appId, getIntent().getBundleExtra(EXTRA_PARAMS));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        H5ViewProvider viewProvider = H5Utils.getProvider(H5ViewProvider.class.getName());
        if (viewProvider != null) {
            H5TitleView titleView = viewProvider.createTitleView(this);
            if (titleView instanceof View) {
                root.addView((View) titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        page = new H5PageImpl(this, webView, url);
        webView.addJavascriptInterface(page.getJsEntry(), H5PageImpl.JS_ENTRY_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loaded) {
                page.injectBridge();
            }
        });
        FrameLayout content = new FrameLayout(this);
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        ((H5Service) MPFramework.getExternalService(H5Service.class.getName())).setTopH5Page(page);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().attachActivity(appId, this);
        webView.loadUrl(url);
    }

    public H5PageImpl getH5Page() {
        return page;
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    protected void onPause() {
        page.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        ((H5Service) MPFramework.getExternalService(H5Service.class.getName())).removeH5Page(page);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().detachActivity(this);
        page.release();
        webView.destroy();
        super.onDestroy();
    }
}
