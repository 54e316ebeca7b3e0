// Stand-in for the Umeng APM net module's span record (not in the served apm 1.8.0): a named span and when it started, cached by TraceContextCache.
package com.efs.sdk.net.a;

public class SpanRecord {
    public String name;
    public long startTime;
}
