/*
 * Wraps three LoginService country lookups: countries filtered by an optional code, phone
 * prefixes, and registration countries. Each call only builds the observable and passes it through
 * tokenErrorTransformer; subscribing is left to the caller, as CountryViewModel does.
 */
package com.galdarix.login.activity.viewmodel

import com.galdarix.login.bean.Coun
import com.galdarix.login.bean.CountryBean
import com.galdarix.login.bean.CountryListBean
import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable

/**
 * 国家列表
 */
class CountryRepository : BaseRepository() {

    private val loginService = createService(LoginService::class.java)

    /**
     * @param countryCode 国家代码; null gives every country
     */
    fun getCountries(countryCode: String? = null): Observable<ApiResult<List<CountryBean>>> {
        // countryCode is passed as is, so the default null reaches the service unchanged.
        return loginService.countries(countryCode)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * 手机号登录用的区号字典
     */
    fun getPhonePrefixes(): Observable<ApiResult<List<Coun>>> {
        // Takes no arguments; the answer is a list of Coun items.
        return loginService.phonePrefixes()
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * 注册与区号选择用的国家列表
     */
    fun getRegisterCountries(): Observable<ApiResult<List<CountryListBean>>> {
        return loginService.registerCountries()
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
