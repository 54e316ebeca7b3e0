// Stand-in for the Umeng APM net module's NetManager (the served apm 1.8.0 keeps an older netsdk without trace injection, left off the class path): answers the trace-injection config RUMInterceptor reads, which no host sets here.
package com.efs.sdk.net;

import com.efs.sdk.net.inject.RUMNetworkConfig;

public class NetManager {
    /** No host sets a config here: RUMInterceptor sends requests unchanged. */
    public static RUMNetworkConfig getInjectTraceConfig() {
        return null;
    }
}
