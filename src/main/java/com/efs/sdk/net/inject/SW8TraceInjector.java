/*
 * Builds an sw8 header from eight dash-joined fields, with the generated trace id, the span id and
 * a fixed service name each passed through HexEncoder.encode. inject adds that header only when
 * the request has no sw8 header. An existing one is left as is, and nothing is read back from it.
 */
package com.efs.sdk.net.inject;

import com.efs.sdk.net.b.HexEncoder;
import com.efs.sdk.net.b.TraceUtils;

import okhttp3.Headers;
import okhttp3.Request;

public final class SW8TraceInjector implements TraceInjector {
    private static final String SW8_TRACE_HEADER = "sw8";
    private volatile TraceContext context = new TraceContext(SW8_TRACE_HEADER);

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
        if (request.header(SW8_TRACE_HEADER) == null) {
            builder.add(SW8_TRACE_HEADER, context.header);
        }
        return request.newBuilder().headers(builder.build()).build();
    }

    @Override
    public final void newContext() {
        String traceId = HexEncoder.encode(TraceUtils.generateTraceId());
        // HexEncoder.prepare is called after each of the first two encodes, before the next one.
        HexEncoder.prepare();
        String spanId = HexEncoder.encode(TraceUtils.generateSpanId());
        HexEncoder.prepare();
        String service = HexEncoder.encode("APM-NetManager");
        context.traceId = traceId;
        context.spanId = spanId;
        context.header = "1" + '-' + traceId + '-' + spanId + '-' + '0' + '-' + service + '-' + spanId + '-' + service + '-' + traceId;
    }
}
