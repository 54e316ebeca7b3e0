/*
 * Builds a sentry-trace header of the form traceId-spanId-1 and adds it to a request that has
 * none. If the request already carries one, its value becomes the context header. Its first two
 * dash-separated fields are adopted as trace and span ids when they pass the id checks.
 */
package com.efs.sdk.net.inject;

import android.text.TextUtils;

import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.net.b.TraceUtils;

import okhttp3.Headers;
import okhttp3.Request;

public final class SentryTraceInjector implements TraceInjector {
    private static final String SENTRY_TRACE_HEADER = "sentry-trace";
    private volatile TraceContext context = new TraceContext(SENTRY_TRACE_HEADER);

    @Override
    public final TraceContext getContext() {
        return context;
    }

    /**
     *
     * @param request request
     * @return requestWithInjectHeader
     */
    @Override
    public final Request inject(Request request) {
        Headers.Builder builder = request.headers().newBuilder();
        if (request.header(SENTRY_TRACE_HEADER) == null) {
            builder.add(SENTRY_TRACE_HEADER, context.header);
        } else {
            String tmpSentry = request.header(SENTRY_TRACE_HEADER);
            // An empty existing header keeps the generated context, and the request goes out with
            // its headers unchanged.
            if (!TextUtils.isEmpty(tmpSentry)) {
                context.header = tmpSentry;
                String[] fields = tmpSentry.split("-");
                // Accepts 2 or 3 fields; for example, "<32 hex>-<16 hex>-1" gives three. The first
                // two fields are checked as trace id and span id, in that order.
                if (fields.length < 2 || fields.length > 3) {
                    Log.w("Invalid combined header '" + SENTRY_TRACE_HEADER + ". Returning INVALID span context.");
                    // On any failed check the original request is returned. By then context.header
                    // is already replaced, while the ids may still be the generated ones.
                    return request;
                }
                String tmpSpanId = fields[0];
                if (!TraceUtils.isValidTraceId(tmpSpanId)) {
                    Log.w("Invalid TraceId in Sentry-trace header: " + SENTRY_TRACE_HEADER + ". Returning INVALID span context.");
                    return request;
                }
                context.traceId = tmpSpanId;
                String tmpTraceId = fields[1];
                if (!TraceUtils.isValidSpanId(tmpTraceId)) {
                    Log.w("Invalid SpanId in Sentry-trace header: " + SENTRY_TRACE_HEADER + ". Returning INVALID span context.");
                    return request;
                }
                context.spanId = tmpTraceId;
            }
        }
        return request.newBuilder().headers(builder.build()).build();
    }

    @Override
    public final void newContext() {
        String traceId = TraceUtils.generateTraceId();
        String spanId = TraceUtils.generateSpanId();
        context.traceId = traceId;
        context.spanId = spanId;
        context.header = traceId + '-' + spanId + '-' + '1';
    }
}
