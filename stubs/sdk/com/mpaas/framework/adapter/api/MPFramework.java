// Stand-in for the mPaaS framework (not served): external services by class name; the H5 container service is present.
package com.mpaas.framework.adapter.api;

import com.alipay.mobile.h5container.service.H5Service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MPFramework {
    private static final Map<String, Object> services = new ConcurrentHashMap<>();

    static {
        services.put(H5Service.class.getName(), new H5Service());
    }

    public static Object getExternalService(String name) {
        return services.get(name);
    }
}
