// Stand-in for the Umeng APM net module's TraceContext (not in the served apm 1.8.0): the trace header's name, value and ids, filled by the injectors.
package com.efs.sdk.net.inject;

public class TraceContext {
    public final String headerName;
    public volatile String header;
    public volatile String traceId;
    public volatile String spanId;

    public TraceContext(String headerName) {
        this.headerName = headerName;
    }
}
