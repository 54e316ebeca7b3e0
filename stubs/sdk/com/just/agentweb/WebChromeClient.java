// Stand-in for AgentWeb (not served): AgentWeb's chrome client base; the platform client.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
