/*
 * Builds a three-entry string map from the area code, phone and verification code, sends it
 * through LoginService.registerverifyCode, and returns that stream after ResponseTransformer's
 * token-error transformer, typed as ApiResult<Any?>.
 */
package com.galdarix.login.activity.viewmodel

import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer

import java.util.HashMap

class RegisterGetCodeRepository : BaseRepository() {

    /**
     * Created once per repository by the base class's createService and reused by every call.
     */
    private val loginService = createService(LoginService::class.java)

    /**
     * 地区区号与手机号校验注册验证码
     * @param areaCode 地区区号
     * @param phone 手机号
     * @param verificationCode 验证码
     * @return 校验结果
     */
    fun registerVerifyCode(areaCode: String, phone: String, verificationCode: String) =
        loginService.registerverifyCode(
            HashMap<String, String>().apply {
                this["areaCode"] = areaCode
                this["phone"] = phone
                this["verificationCode"] = verificationCode
            }
        ).compose(ResponseTransformer.tokenErrorTransformer<ApiResult<Any?>>())

}
