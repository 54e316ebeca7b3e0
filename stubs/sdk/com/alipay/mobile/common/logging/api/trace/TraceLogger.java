// Stand-in for the mPaaS logging component (not served): the trace logger's levels.
package com.alipay.mobile.common.logging.api.trace;

public interface TraceLogger {
    void debug(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable tr);

    void error(String tag, Throwable tr);

    void info(String tag, String msg);

    void print(String tag, String msg);

    void print(String tag, Throwable tr);

    void verbose(String tag, String msg);

    void warn(String tag, String msg);

    void warn(String tag, Throwable tr);

    void warn(String tag, String msg, Throwable tr);
}
