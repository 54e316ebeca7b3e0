/*
 * Builds a b3 header of the form traceId-spanId-1 and adds it to a request that has none. If the
 * request already has a b3 header, that value replaces the context header. Its first two
 * dash-separated fields then replace the trace and span ids, each only when it passes its id
 * check.
 */
package com.efs.sdk.net.inject;

import android.text.TextUtils;

import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.net.b.TraceUtils;

import okhttp3.Headers;
import okhttp3.Request;

public final class B3TraceInjector implements TraceInjector {

    private volatile TraceContext context = new TraceContext(B3_TRACE_HEADER);
    private static final String B3_TRACE_HEADER = "b3";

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
        String tmpB3 = request.header(B3_TRACE_HEADER);
        // No header is added when the context header is empty, e.g. before newContext has run. The
        // else branch then finds no header either and returns an unchanged copy.
        if (tmpB3 == null && !TextUtils.isEmpty(context.header)) {
            builder.add(B3_TRACE_HEADER, context.header);
        } else {
            tmpB3 = request.header(B3_TRACE_HEADER);
            if (!TextUtils.isEmpty(tmpB3)) {
                context.header = tmpB3;
                // "a-b-1" splits into three fields, and 2 to 4 fields are accepted. The first
                // field is checked as a trace id and the second as a span id.
                String[] fields = tmpB3.split("-");
                if (fields.length < 2 || fields.length > 4) {
                    Log.w("Invalid combined header '" + B3_TRACE_HEADER + ". Returning INVALID span context.");
                    // Returning early leaves context.header already replaced, while traceId and
                    // spanId keep their earlier values. If only the span check fails, traceId
                    // alone is updated.
                    return request;
                }
                String tmpSpanId = fields[0];
                if (!TraceUtils.isValidTraceId(tmpSpanId)) {
                    Log.w("Invalid TraceId in B3 header: " + B3_TRACE_HEADER + ". Returning INVALID span context.");
                    return request;
                }
                context.traceId = tmpSpanId;
                String tmpTraceId = fields[1];
                if (!TraceUtils.isValidSpanId(tmpTraceId)) {
                    Log.w("Invalid SpanId in B3 header: " + B3_TRACE_HEADER + ". Returning INVALID span context.");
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
