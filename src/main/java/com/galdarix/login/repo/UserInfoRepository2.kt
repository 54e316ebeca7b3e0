/*
 * Fetches staff details for a user id and sales code, sending the stored token as the
 * Authorization header.
 */
package com.galdarix.login.repo

import com.galdarix.login.bean.SUserInfoNew
import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseStaffRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable

/**
 * 员工详情(身份、销售组织)
 */
class UserInfoRepository2 : BaseStaffRepository() {

    private val loginService = createService(LoginService::class.java)

    fun fetchUserInfoNew(userId: Long, salesCode: String): Observable<ApiResult<SUserInfoNew>> {
        // The token is read from preferences on every call, so each fetch uses whatever token is
        // stored at that moment.
        return loginService.userInfoNew(PreferenceUtil.getSfullToken(), userId, salesCode)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
