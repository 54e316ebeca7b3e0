/*
 * Adds a distributed-trace header to outgoing OkHttp requests when NetManager holds a network
 * config and the URL passes that config's include and ignore lists. The config's header name picks
 * one of four injectors. The injector first generates a fresh trace and span id, then writes its
 * header onto the request or reads one already there. While the request runs, the injector is
 * registered in the TraceContextCache singleton under its generated header value, and it is
 * removed afterwards.
 */
package com.efs.sdk.net;

import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.net.a.TraceContextCache;
import com.efs.sdk.net.b.TraceUtils;
import com.efs.sdk.net.inject.B3TraceInjector;
import com.efs.sdk.net.inject.RUMNetworkConfig;
import com.efs.sdk.net.inject.SW8TraceInjector;
import com.efs.sdk.net.inject.SentryTraceInjector;
import com.efs.sdk.net.inject.TraceInjector;
import com.efs.sdk.net.inject.W3CTraceInjector;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class RUMInterceptor implements Interceptor {

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        try {
            RUMNetworkConfig config = NetManager.getInjectTraceConfig();
            if (config != null) {
                if (TraceUtils.shouldInjectTrace(request.url().toString(), config.getInjectTraceUrls(), config.getInjectTraceIgnoreUrls())) {
                    TraceInjector injector;
                    // A null header name makes this string switch throw, which lands in the
                    // generic catch below, so the request goes out with no trace header. Any
                    // unknown name falls through to the W3C injector.
                    switch (config.getInjectTraceHeader()) {
                        case RUMNetworkConfig.SW8_TRACE_HEADER:
                            injector = new SW8TraceInjector();
                            break;
                        case RUMNetworkConfig.B3_TRACE_HEADER:
                            injector = new B3TraceInjector();
                            break;
                        case RUMNetworkConfig.SENTRY_TRACE_HEADER:
                            injector = new SentryTraceInjector();
                            break;
                        case RUMNetworkConfig.W3C_TRACE_HEADER:
                        default:
                            injector = new W3CTraceInjector();
                            break;
                    }
                    injector.newContext();
                    // Cached under its own header value while the request runs, so a lookup by that
                    // value during it returns this injector.
                    String header = injector.getContext().header;
                    TraceContextCache.getInstance().putInjector(header, injector);
                    try {
                        response = chain.proceed(injector.inject(request));
                    } finally {
                        // Removal uses the value read before inject, because inject can replace
                        // context.header with a header already on the request. The finally drops
                        // the entry even when proceed throws.
                        TraceContextCache.getInstance().removeInjector(header);
                    }
                }
            }
            if (response == null) {
                response = chain.proceed(request);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            Log.e("RUMInterceptor", "RUMInterceptor error", e);
        }
        if (response == null) {
            response = chain.proceed(request);
        }
        return response;
    }
}
