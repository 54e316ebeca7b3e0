/*
 * Builds the LoginService requests for the identities and roles offered at registration.
 * Identities depend on an international code, an open-account flag and a country id, and roles
 * only on the country id. Both return the observable with tokenErrorTransformer applied.
 */
package com.galdarix.login.activity.viewmodel

import com.galdarix.login.bean.IdentityBean
import com.galdarix.login.bean.RoleBean
import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable

/**
 * 注册时可选的身份与角色
 */
class IdentityRepository : BaseRepository() {

    private val loginService = createService(LoginService::class.java)

    /**
     * Nullable codes and ids are passed through to the service unchanged.
     */
    fun getIdentities(internationalCode: String?, openAccount: Boolean, countryId: String?): Observable<ApiResult<List<IdentityBean>>> {
        return loginService.identities(internationalCode, openAccount, countryId)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    fun getRoles(countryId: String?): Observable<ApiResult<List<RoleBean>>> {
        return loginService.roles(countryId)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
