// Stand-in for AgentWeb (not served): what holds the AgentWeb's WebView.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
