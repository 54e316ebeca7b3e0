/*
 * Requests an IAM token from a refresh token, sending the stored login id with the request.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseStaffRepository
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.entity.IAMRequestBean
import com.galdarix.smart.manufacture.httpservice.HomeServcie
import io.reactivex.rxjava3.core.Observable
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.IAMResponseBean

class IAMRepository : BaseStaffRepository() {
    /**
     * Lazy, so the service is only created on the first fetchIamToken call.
     */
    private val service: HomeServcie by lazy { createService(HomeServcie::class.java) }

    /**
     * Read once at construction and passed as the first argument of getIAMToken.
     */
    private var userToken: String? = PreferenceUtil.suserLoginId

    fun fetchIamToken(iamRefreshToken: String): Observable<ApiResult<IAMResponseBean>> = service.getIAMToken(userToken, IAMRequestBean(iamRefreshToken))
            .compose(ResponseTransformer.tokenErrorTransformer())
}
