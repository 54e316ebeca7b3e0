/*
 * Asks the server which source type an account belongs to, passing the user name and client type
 * unchanged.
 */
package com.galdarix.login.repo

import com.galdarix.login.bean.SourceType
import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.base.BaseStaffRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable

/**
 * 账号来源类型(AAC/OAM)
 */
class SourceRepository : BaseStaffRepository() {

    private val loginService = createService(LoginService::class.java)

    fun getAccountSourceType(userName: String, clientType: String): Observable<ApiResult<SourceType>> {
        // This uses the token-error transformer, unlike the staff login, so token failures are
        // handled as for other authenticated calls.
        return loginService.accountSourceType(userName, clientType)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
