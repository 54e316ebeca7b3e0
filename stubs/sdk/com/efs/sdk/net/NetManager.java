// Stand-in for the Umeng APM net module's NetManager (the served apm 1.8.0 keeps an older netsdk without trace injection, left off the class path): holds the trace-injection config (built with RUMNetworkConfig.builder()) that RUMInterceptor reads.
package com.efs.sdk.net;

import com.efs.sdk.net.inject.RUMNetworkConfig;

public class NetManager {
    private static volatile RUMNetworkConfig injectTraceConfig;

    /** Null until a config is set: RUMInterceptor then sends requests unchanged. */
    public static RUMNetworkConfig getInjectTraceConfig() {
        return injectTraceConfig;
    }

    public static void setInjectTraceConfig(RUMNetworkConfig config) {
        injectTraceConfig = config;
    }
}
