/*
 * Sends the logout request with the getFullToken token, read once when the repository is created,
 * and applies the token-error transformer to the reply.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.httpservice.UserService

import io.reactivex.rxjava3.core.Observable

class LogoutRepository : BaseRepository() {

    private val userService = createService(UserService::class.java)
    private var accessToken = PreferenceUtil.getFullToken()

    /**
     * Takes no arguments, so the identity being logged out comes only from the stored token.
     */
    fun logOut(): Observable<ApiResult<*>> {
        return userService.logOut(accessToken)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

}
