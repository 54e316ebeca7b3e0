/*
 * Base for repositories: construction sets RetrofitManager's base URL, by default
 * MainPathConst.baseUrl, and createService returns Retrofit service implementations.
 */
package com.galdarix.mainlib.base

import com.galdarix.mainlib.app.MainPathConst
import com.galdarix.mainlib.http.RetrofitManager

/**
 * @describe  用于其他的Mudel层仓库集合
 */
abstract class BaseRepository constructor(baseUrl: String = MainPathConst.baseUrl) {
    init {
        RetrofitManager.instance.initBaseUrl(baseUrl)
    }

    protected fun <T> createService(service: Class<T>): T {
        return RetrofitManager.instance.create(service)
    }
}
