package com.galdarix.login.repo

import com.galdarix.login.bean.DomainNameBean
import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.base.BaseStaffRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable

/**
 * 区域域名: the regions whose server serves the given country (all regions for an empty code).
 */
class DomainNameRepository : BaseStaffRepository() {

    private val loginService = createService(LoginService::class.java)

    fun fetchDomainName(countryCode: String): Observable<ApiResult<List<DomainNameBean>>> {
        return loginService.domainNames(countryCode)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
