// Stand-in for AgentWeb (not served): AgentWeb's view client base; the platform client.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
