// Stand-in for the mPaaS Nebula container (not served): the container's switches by name.
package com.alipay.mobile.nebulaappproxy.api.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class H5PresetDefaultConfig {
    public static Map<String, String> mSwitchMap = new ConcurrentHashMap<>();
}
