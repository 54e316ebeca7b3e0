// Stand-in for the mPaaS logging component (not served): holds the trace logger the app sets.
package com.alipay.mobile.common.logging.api;

import com.alipay.mobile.common.logging.api.trace.TraceLogger;

public class LoggerFactory {
    private static volatile TraceLogger traceLogger;

    public static void setTraceLogger(TraceLogger logger) {
        traceLogger = logger;
    }

    public static TraceLogger getTraceLogger() {
        return traceLogger;
    }
}
