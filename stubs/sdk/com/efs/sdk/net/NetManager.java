// Stand-in for the Umeng APM net module's NetManager (the served apm 1.8.0 keeps an older netsdk without trace injection, left off the class path): holds the trace-injection config RUMInterceptor reads; the host sets it.
package com.efs.sdk.net;

import com.efs.sdk.net.inject.RUMNetworkConfig;

public class NetManager {
    private static volatile RUMNetworkConfig injectTraceConfig;

    /** Null until the host sets a config: RUMInterceptor then sends requests unchanged. */
    public static RUMNetworkConfig getInjectTraceConfig() {
        return injectTraceConfig;
    }

    public static void setInjectTraceConfig(RUMNetworkConfig config) {
        injectTraceConfig = config;
    }
}
