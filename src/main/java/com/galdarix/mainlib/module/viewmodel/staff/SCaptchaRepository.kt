/*
 * Builds the staff captcha and phone requests on CommonService and passes each one through the
 * token error transformer before returning it. The WithToken variants read the stored login id at
 * call time and send it as an extra argument prefixed with "Bearer ", so they pick up a changed
 * value without recreating the repository.
 */
package com.galdarix.mainlib.module.viewmodel.staff

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseStaffRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.mainlib.http.service.CommonService
import io.reactivex.rxjava3.core.Observable

class SCaptchaRepository : BaseStaffRepository() {
    private val service = createService(CommonService::class.java)


    fun requestResetPwdCode(vcd: VerifyCd): Observable<ApiResult<Any?>> {
        return service.getSCodeForResetPwd(vcd)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    fun requestResetPwdCodeWithToken(vcd: VerifyCd): Observable<ApiResult<Any?>> {
        // Read on every call rather than cached in a field, so the latest stored value is used.
        val llloginId = PreferenceUtil.suserLoginId
        return service.getSCodeForResetPwd2("Bearer $llloginId",vcd)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * savePhone, savePhoneV2 and savePhoneWithToken all accept a nullable VerifyCd and hand it to
     * the service unchanged.
     */
    fun savePhone(params: VerifyCd?): Observable<ApiResult<Any?>> {
        return service.saveSPhone(params)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    fun savePhoneV2(params: VerifyCd?): Observable<ApiResult<Any?>> {
        return service.saveSPhone2(params)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
    fun savePhoneWithToken(params: VerifyCd?): Observable<ApiResult<Any?>> {
        val llloginId = PreferenceUtil.suserLoginId
        return service.saveSPhoneNew("Bearer $llloginId",params)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
