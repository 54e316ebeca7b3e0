/*
 * Exposes the three CaptchaRepository calls to the UI as LiveData. Each method subscribes to its
 * request and writes either the response or createErrorValue's wrapped error into its own
 * MutableLiveData. It then registers the subscription with addDisposable and returns that LiveData
 * at once, before any result arrives.
 */
package com.galdarix.mainlib.module.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

/**
 *
 * Description: 验证码 ViewModel
 */
class CaptchaViewModel : BaseViewModel() {
  private val repository = CaptchaRepository()
  /**
   * Each field is reused across calls, so calling a method twice returns the same LiveData and
   * observers see whichever result is written last.
   */
  private val verificationCodeResult = MutableLiveData<ApiResult<Any?>>()

  //重置密码
  private val resetPwdCodeResult = MutableLiveData<ApiResult<Any?>>()

  //绑定手机号
  private val savePhoneResult = MutableLiveData<ApiResult<Any?>>()

  fun sendVerificationCode(phone: String, countryId: String?): LiveData<ApiResult<Any?>> {
    val disposable = repository.sendVerificationCode(phone, countryId).subscribe({
      // Assigning value must happen on the main thread, so this relies on the thread the
      // repository's Observable delivers on.
      verificationCodeResult.value = it
    }, {
      verificationCodeResult.value = createErrorValue(it)
    })
    // The subscription is handed to BaseViewModel's addDisposable, while the LiveData is returned
    // without waiting.
    addDisposable(disposable)
    return verificationCodeResult
  }

  /**
   * 根据手机号 获取验证码，用于重置密码
   */
  fun getResetPwdCode(phone: String): LiveData<ApiResult<Any?>> {
    val disposable = repository.getCodeForResetPwd(phone).subscribe({
      resetPwdCodeResult.value = it
    }, {
      resetPwdCodeResult.value = createErrorValue(it)
    })
    addDisposable(disposable)
    return resetPwdCodeResult
  }

  /**
   * 绑定手机号
   * @param captcha 验证码
   */
  fun savePhone(phone: String, captcha: String): LiveData<ApiResult<Any?>> {
    val disposable = repository.savePhone(phone, captcha).subscribe({
      savePhoneResult.value = it
    }, {
      savePhoneResult.value = createErrorValue(it)
    })
    addDisposable(disposable)
    return savePhoneResult
  }


}
