/*
 * Wraps the LoginService calls for resetting a password and for looking up the account first.
 * resetPassword packs its three arguments into a string map, resetPasswordByParams sends a
 * ResetPwdParams2 object as is, and getUserInfo looks a user up by phone. Each call returns the
 * observable with tokenErrorTransformer applied.
 */
package com.galdarix.login.activity.viewmodel

import com.galdarix.login.bean.ResetPwdParams2
import com.galdarix.login.bean.ResetPwdUserInfoBean
import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

/**
 * 忘记密码
 */
class ForgetPwdRepository : BaseRepository() {

    private val loginService = createService(LoginService::class.java)

    /**
     * 手机号、验证码重置密码
     */
    fun resetPassword(phone: String, verificationCode: String, password: String): Observable<ApiResult<Any?>> {
        // The map keys are the field names the reset call sends; for example phone 123, code 456
        // and password x become {phone=123, verificationCode=456, password=x}.
        return loginService.resetPassword(
            HashMap<String, String?>().apply {
                this["phone"] = phone
                this["verificationCode"] = verificationCode
                this["password"] = password
            }
        ).compose(ResponseTransformer.tokenErrorTransformer())
    }

    fun resetPasswordByParams(p2: ResetPwdParams2): Observable<ApiResult<Any?>> {
        return loginService.resetPasswordByParams(p2)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * 按手机号查用户
     */
    fun getUserInfo(phone: String?): Observable<ApiResult<ResetPwdUserInfoBean>> {
        // A null phone is passed through to the service unchanged.
        return loginService.resetPwdUserInfo(phone)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
