/*
 * Wraps two sales-organization calls on UserService. Each call sends the staff token from
 * getSfullToken and passes the reply through the shared token-error transformer, so both return an
 * Observable with the same token-failure handling.
 */
package com.galdarix.smart.manufacture.module.mine.repo

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseStaffRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.httpservice.UserService

import io.reactivex.rxjava3.core.Observable

class SaleCodeRepository : BaseStaffRepository() {

    private val userService = createService(UserService::class.java)

    /**
     * The token is read once, when the repository is built, so this instance never sees a token
     * stored later.
     */
    private val accessToken = PreferenceUtil.getSfullToken()

    fun changeSalesOrg(salesOrgCode: String): Observable<ApiResult<*>> {
        return userService.chgSalesOrg(accessToken, salesOrgCode)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }


    fun querySalesOrgByUserId(userId:String?) :Observable<ApiResult<*>>{
        return userService.querySalesOrgByUserId(accessToken,userId)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
