/*
 * Builds the account login request and returns the raw ResponseBody with errorTransformer, not
 * tokenErrorTransformer, applied.
 */
package com.galdarix.login.activity.viewmodel

import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * OAM账号登录; the raw answer is parsed by LoginViewModel.
 */
class LoginRepository : BaseRepository() {

    private val loginService = createService(LoginService::class.java)

    /**
     * The body is left unparsed, because the success and refusal answers have different shapes.
     */
    fun login(username: String, password: String): Observable<ResponseBody> {
        return loginService.login(username, password)
            .compose(ResponseTransformer.errorTransformer())
    }
}
