/*
 * Builds a password-change request from the stored user id and the two passwords. It sends the
 * request with the getFullToken token and returns the reply after it passes through the
 * token-error transformer.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.entity.ChangePwdParams
import com.galdarix.smart.manufacture.httpservice.UserService

import io.reactivex.rxjava3.core.Observable

class ChangePwdRepository : BaseRepository() {

    private val userService = createService(UserService::class.java)
    /**
     * The token is read once, at construction.
     */
    private var accessToken = PreferenceUtil.getFullToken()

    fun changePwd(oldPwd: String, newPwd: String): Observable<ApiResult<*>> {
        // The user id is read from preferences each time the method runs, unlike the token, which
        // is fixed when the repository is built.
        val userId = PreferenceUtil.userId
        val params = ChangePwdParams().apply {
            setUserId(userId)
            setPassword(oldPwd)
            setNewpassword1(newPwd)
        }
        return userService.changePwd(accessToken, params)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
