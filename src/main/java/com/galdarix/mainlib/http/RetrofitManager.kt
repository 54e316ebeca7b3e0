package com.galdarix.mainlib.http

import com.galdarix.baselib.httpbase.factroy.GsonFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit for the app, on OKHttpFactory's client, with the project's Gson and RxJava3 calls.
 */
class RetrofitManager private constructor() {

    private var baseUrl: String? = null
    private var retrofit: Retrofit? = null

    companion object {
        @JvmStatic
        val instance: RetrofitManager by lazy { RetrofitManager() }
    }

    /**
     * Builds the Retrofit for baseUrl. The same URL again keeps the one already built; another
     * URL replaces it for the services created after this call.
     */
    @Synchronized
    fun initBaseUrl(baseUrl: String) {
        if (retrofit != null && baseUrl == this.baseUrl) return
        this.baseUrl = baseUrl
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OKHttpFactory.getClient())
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build()
    }

    /**
     * The service on the current base URL; initBaseUrl must have run first.
     */
    @Synchronized
    fun <T> create(service: Class<T>): T {
        return retrofit!!.create(service)
    }
}
