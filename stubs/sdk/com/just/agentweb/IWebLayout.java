// Stand-in for AgentWeb (not served): a custom layout holding the WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
