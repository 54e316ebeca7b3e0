/*
 * Offers two account-deletion calls: one sends a captcha with the getFullToken token, the other
 * sends only the staff session token. Both replies go through the token-error transformer before
 * they are returned.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.httpservice.UserService

import io.reactivex.rxjava3.core.Observable

class DeleteAccountRepository : BaseRepository() {

    private val userService = createService(UserService::class.java)
    private var accessToken = PreferenceUtil.getFullToken()
    /**
     * The staff token, where accessToken is the OAM one; both are read once when the repository is
     * built.
     */
    private var sessionToken = PreferenceUtil.getSfullToken()


    /**
     * The captcha is forwarded as is, and this path authenticates with accessToken rather than
     * sessionToken.
     */
    fun deleteAccount(captcha: String): Observable<ApiResult<*>> {
        return userService.deleteMyAccount(accessToken, captcha)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * This path needs no captcha and authenticates only with sessionToken.
     */
    fun newDeleteAccount(): Observable<ApiResult<*>> {
        return userService.newdeleteMyAccount(sessionToken)
            .compose(ResponseTransformer.tokenErrorTransformer())

    }

}
