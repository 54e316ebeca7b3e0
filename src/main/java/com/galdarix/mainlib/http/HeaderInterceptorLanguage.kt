/*
 * Adds an App-Language header to each outgoing request, taking PreferenceUtil.localLan or "en"
 * when that is null. It adds an Authorization header from PreferenceUtil.getSfullToken() only when
 * the request has none yet.
 */
package com.galdarix.mainlib.http

import com.galdarix.mainlib.app.PreferenceUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 添加请求头--语言
 */
class HeaderInterceptorLanguage: Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // This is true when any header name matches Authorization, ignoring case. In that case the
        // caller's value is kept and only the language header is set.
        val shouldAddToken = request.headers.names().any {
            "Authorization".equals(it, ignoreCase = true)
        }
        // 检查是否已经存在 Authorization 头
        if (!shouldAddToken) {
            request = request.newBuilder()
                .header("App-Language", PreferenceUtil.localLan ?: "en")
                .header("Authorization",PreferenceUtil.getSfullToken()?:"").build()
        }else{
            request = request.newBuilder()
                .header("App-Language", PreferenceUtil.localLan ?: "en")
                .build()
        }
        return chain.proceed(request)
    }

}
