/*
 * Requests sale types for the stored user and returns the call as an Observable composed with the
 * token-error transformer.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.httpservice.MyAccessService
import io.reactivex.rxjava3.core.Observable

class MyAccessSaleTypeRepository : BaseRepository() {
    private val service = createService(MyAccessService::class.java)

    /**
     * Both token and userId are captured at construction, so every request from one instance sends
     * the same pair even if preferences change afterwards.
     */
    private var token = PreferenceUtil.getFullToken()
    private val userId = PreferenceUtil.userId

    fun requestSaleType(): Observable<ApiResult<*>> {
        return service.reqSaleType(token, userId).compose(ResponseTransformer.tokenErrorTransformer())
    }

}
