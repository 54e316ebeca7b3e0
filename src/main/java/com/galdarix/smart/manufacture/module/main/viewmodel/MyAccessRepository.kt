/*
 * Builds the user-authorization request for the stored user and returns it as an Observable
 * composed with the token-error transformer.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.entity.ReqUserAuthParams
import com.galdarix.smart.manufacture.httpservice.MyAccessService
import io.reactivex.rxjava3.core.Observable

class MyAccessRepository : BaseRepository() {

    private val service = createService(MyAccessService::class.java)
    /**
     * Read once when the repository is created, so a token stored later is not seen by this
     * instance. By contrast, userId is read on every request.
     */
    private var token = PreferenceUtil.getFullToken()

    fun requestUserAuth(): Observable<ApiResult<*>> {
        // The request body is a fresh ReqUserAuthParams with only userId filled in from
        // PreferenceUtil at call time.
        return service.reqUserAuth(token, ReqUserAuthParams().apply {
            userId = PreferenceUtil.userId
        }).compose(ResponseTransformer.tokenErrorTransformer())
    }


}
