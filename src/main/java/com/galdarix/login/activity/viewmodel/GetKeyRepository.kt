/*
 * Builds the two LoginService requests for the key string and the language resource list. Each is
 * passed through tokenErrorTransformer and left for the caller to subscribe.
 */
package com.galdarix.login.activity.viewmodel

import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable

/**
 * 加密公钥与语言包
 */
class GetKeyRepository : BaseRepository() {

    private val loginService = createService(LoginService::class.java)

    fun getPrivateKey(): Observable<ApiResult<String?>> {
        return loginService.privateKey()
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    fun getResources(): Observable<ApiResult<List<Any>>> {
        return loginService.languages()
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
