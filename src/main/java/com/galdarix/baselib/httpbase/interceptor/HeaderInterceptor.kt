/*
 * Adds an X-CLIENT header to every request passing through this OkHttp interceptor, then forwards
 * the rebuilt request down the chain.
 */
package com.galdarix.baselib.httpbase.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder().apply {
            // addHeader appends, so an X-CLIENT value already on the request is kept alongside
            // this one.
            addHeader("X-CLIENT", "YOUR_CLIENT_ID")
        }.build()
        return chain.proceed(newRequest)
    }
}
