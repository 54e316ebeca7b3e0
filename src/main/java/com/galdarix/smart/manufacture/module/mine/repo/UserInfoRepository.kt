/*
 * Reads and updates the user's profile through UserService with the staff token. Each reply is
 * composed with the token-error transformer, so both methods share the same handling of token
 * failures.
 */
package com.galdarix.smart.manufacture.module.mine.repo

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseStaffRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.entity.staff.UpdateUser
import com.galdarix.smart.manufacture.httpservice.UserService

import io.reactivex.rxjava3.core.Observable

class UserInfoRepository : BaseStaffRepository() {

    /**
     * The token is captured once at construction, so only a new instance picks up a refreshed
     * token.
     */
    private val accessToken = PreferenceUtil.getSfullToken()

    private val userService = createService(UserService::class.java)

    fun updateUserInfo(info: UpdateUser): Observable<ApiResult<*>> {
        return userService.updateUserInfo(accessToken, info)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }


    /**
     * userId may be null and is forwarded unchanged, together with salesCode.
     */
    fun queryUserInfo(userId: String?, salesCode: String): Observable<ApiResult<*>>{
        return userService.userInfoNew(accessToken, userId, salesCode)
            .compose(ResponseTransformer.tokenErrorTransformer())

    }
}
