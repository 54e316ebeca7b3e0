// Stand-in for the mPaaS push SDK (not served): a push message as the host hands it to the service; title, content, params and vendor extensions.
package com.alipay.pushsdk.data;

import java.util.Map;

public class MPPushMsg {
    private String title;
    private String content;
    private String params;
    private Map<String, String> extensions;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getParams() {
        return params;
    }

    public Map<String, String> getExtensions() {
        return extensions;
    }
}
