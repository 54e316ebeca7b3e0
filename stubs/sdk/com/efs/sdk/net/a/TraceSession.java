// Stand-in for the Umeng APM net module's trace session (not in the served apm 1.8.0): a trace id and when it started, cached by TraceContextCache.
package com.efs.sdk.net.a;

public class TraceSession {
    public String traceId;
    public long startTime;
}
