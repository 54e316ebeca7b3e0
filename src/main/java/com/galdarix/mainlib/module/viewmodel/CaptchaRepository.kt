/*
 * Builds the verification-code and phone-binding requests for CommonService. Each request is
 * returned as an Observable passed through ResponseTransformer.tokenErrorTransformer, and nothing
 * is subscribed here.
 */
package com.galdarix.mainlib.module.viewmodel

import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.mainlib.http.service.CommonService

import io.reactivex.rxjava3.core.Observable

/**
 *
 * Description: 获取验证码 仓库
 *
 */
class CaptchaRepository : BaseRepository() {
  private val commonService = createService(CommonService::class.java)

  /**
   * 获取验证码
   * @param phone 手机号
   */
  fun sendVerificationCode(phone: String, countryId: String?): Observable<ApiResult<Any?>> {
    // A null countryId is still put into the map under the countryId key.
    val data = HashMap<String?, String?>()
    data["phoneNumber"] = phone
    data["countryId"] = countryId
    return commonService.verificationCode(data).compose(ResponseTransformer.tokenErrorTransformer())
  }

  /**
   * 获取验证码
   * 重置密码
   * @param phone 手机号
   */
  fun getCodeForResetPwd(phone: String): Observable<ApiResult<Any?>> {
    // Unlike sendVerificationCode, this passes the phone string directly rather than in a map.
    return commonService.getCodeForResetPwd(phone)
      .compose(ResponseTransformer.tokenErrorTransformer())
  }

  /**
   * 绑定手机号
   * @param phone 手机号
   */
  fun savePhone(phone: String, captcha: String): Observable<ApiResult<Any?>> {
    val map = HashMap<String?, String?>()
    // The keys here are phoneNum and code, which differ from the phoneNumber key used in
    // sendVerificationCode.
    map["phoneNum"] = phone
    map["code"] = captcha
    return commonService.savePhone(map).compose(ResponseTransformer.tokenErrorTransformer())
  }


}
