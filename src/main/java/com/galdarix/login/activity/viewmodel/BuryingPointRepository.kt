/*
 * Sends one page-tracking record, a page code plus a JSON string, through LoginService and returns
 * the observable with tokenErrorTransformer applied; nothing is subscribed here.
 */
package com.galdarix.login.activity.viewmodel

import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable

/**
 * 埋点上报
 */
class BuryingPointRepository : BaseRepository() {

    /**
     * createService comes from BaseRepository; the service is built once, when the repository is
     * constructed.
     */
    private val loginService = createService(LoginService::class.java)

    fun saveBuryingPoint(pageCode: String, jsonStr: String): Observable<ApiResult<Any?>> {
        return loginService.saveBuryingPoint(pageCode, jsonStr)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
