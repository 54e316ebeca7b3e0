// Stand-in for the Umeng APM net module's TraceInjector (not in the served apm 1.8.0): what RUMInterceptor asks of each trace header kind.
package com.efs.sdk.net.inject;

import okhttp3.Request;

public interface TraceInjector {
    /** The ids and header value of the current trace. */
    TraceContext getContext();

    /** Returns the request with this injector's trace header added. */
    Request inject(Request request);

    /** Starts a new trace: fresh ids and header value in the context. */
    void newContext();
}
