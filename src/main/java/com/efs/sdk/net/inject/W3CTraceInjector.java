/*
 * Builds a traceparent header "00-traceId-spanId-01" and adds it to a request that has none. When
 * the request already has one, that value becomes the context header. Fields 1 and 2, after
 * splitting on '-', are adopted as trace and span id if they pass the id checks; field 0 and any
 * flags field are not checked.
 */
package com.efs.sdk.net.inject;

import android.text.TextUtils;

import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.net.b.TraceUtils;

import okhttp3.Headers;
import okhttp3.Request;

public final class W3CTraceInjector implements TraceInjector {

    private volatile TraceContext context = new TraceContext(W3C_TRACE_HEADER);
    private static final String W3C_TRACE_HEADER = "traceparent";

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
        if (request.header(W3C_TRACE_HEADER) == null) {
            builder.add(W3C_TRACE_HEADER, context.header);
        } else {
            String tmpTraceparent = request.header(W3C_TRACE_HEADER);
            if(!TextUtils.isEmpty(tmpTraceparent)) {
                context.header = tmpTraceparent;
                String[] fields = tmpTraceparent.split("-");
                // Accepts 3 or 4 fields. "00-<32 hex>-<16 hex>-01" yields four, with the version
                // at index 0 and the ids at 1 and 2.
                if (fields.length < 3 || fields.length > 4) {
                    Log.w("Invalid combined header '" + W3C_TRACE_HEADER + ". Returning INVALID span context.");
                    // Early returns hand back the original request with context.header already
                    // replaced, and the ids updated only as far as they were validated.
                    return request;
                }
                String tmpTraceId = fields[1];
                if (!TraceUtils.isValidTraceId(tmpTraceId)) {
                    Log.w("Invalid TraceId in traceparent header: " + W3C_TRACE_HEADER + ". Returning INVALID span context.");
                    return request;
                }
                context.traceId = tmpTraceId;
                String tmpSpanId = fields[2];
                if (!TraceUtils.isValidSpanId(tmpSpanId)) {
                    Log.w("Invalid SpanId in traceparent header: " + W3C_TRACE_HEADER + ". Returning INVALID span context.");
                    return request;
                }
                context.spanId = tmpSpanId;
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
        // With a 32-char trace id and a 16-char span id, this yields a 55-char value.
        context.header = "00-" + traceId + '-' + spanId + "-" + "01";
    }
}
