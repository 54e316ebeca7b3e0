// Stand-in for the mPaaS push SDK (not served): a push message as the host hands it to the service; title, content, params and vendor extensions.
package com.alipay.pushsdk.data;

import java.util.HashMap;
import java.util.Map;

public class MPPushMsg {
    private String title;
    private String content;
    private String params;
    private Map<String, String> extensions;

    public MPPushMsg(String title, String content, String params) {
        this.title = title;
        this.content = content;
        this.params = params;
        this.extensions = new HashMap<>();
    }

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

    @Override
    public String toString() {
        return "MPPushMsg{title=" + title + ", content=" + content + ", params=" + params + "}";
    }
}
