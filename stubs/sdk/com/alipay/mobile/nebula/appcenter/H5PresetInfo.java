// Stand-in for the mPaaS Nebula container (not served): one preset mini-app's id, version and download URL.
package com.alipay.mobile.nebula.appcenter;

public class H5PresetInfo {
    public String appId;
    public String version;
    public String downloadUrl;
}
