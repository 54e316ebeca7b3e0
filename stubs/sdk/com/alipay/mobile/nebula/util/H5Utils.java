// Stand-in for the mPaaS Nebula container (not served): keeps the providers it is given, by name.
package com.alipay.mobile.nebula.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class H5Utils {
    private static final Map<String, Object> providers = new ConcurrentHashMap<>();

    public static void setProvider(String name, Object provider) {
        providers.put(name, provider);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getProvider(String name) {
        return (T) providers.get(name);
    }
}
