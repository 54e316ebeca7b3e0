// Stand-in for the mPaaS Nebula container (not served): an embed-view tag (type) and the view class that renders it.
package com.alipay.mobile.nebula.config;

public class H5EmbedViewConfig {
    private final String bundleName;
    private String className;
    private final String type;

    public H5EmbedViewConfig(String bundleName, String className, String type) {
        this.bundleName = bundleName;
        this.className = className;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
