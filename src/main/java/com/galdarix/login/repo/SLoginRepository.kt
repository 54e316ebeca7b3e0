/*
 * Sends staff account credentials to the login endpoint and returns the raw response body.
 */
package com.galdarix.login.repo

import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.base.BaseStaffRepository
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * 员工(AAC)账号登录; the raw answer is parsed by SLoginViewModel.
 */
class SLoginRepository : BaseStaffRepository() {

    private val loginService = createService(LoginService::class.java)

    /**
     * Only the shared error transformer is applied. The body itself passes through unchanged.
     */
    fun login(logId: String, pwd: String): Observable<ResponseBody> {
        return loginService.sLogin(logId, pwd)
            .compose(ResponseTransformer.errorTransformer())
    }
}
