/*
 * Runs two SCaptchaRepository requests that take a VerifyCd and exposes their outcomes as
 * LiveData. Each method subscribes once and writes either the result or a createErrorValue error
 * into its own MutableLiveData. It then hands the subscription to addDisposable and returns that
 * same LiveData, so repeated calls update one observable.
 */
package com.galdarix.mainlib.module.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd

class SModifyPhoneCaptchaViewModel2 : BaseViewModel() {

    private val repository = SCaptchaRepository()                                // 数据层

    private val sendResult = MutableLiveData<ApiResult<*>>()                     // 发送验证码数据
    private val verifyResult = MutableLiveData<ApiResult<*>>()                   // 验证验证码数据
    private val extraResult = MutableLiveData<ApiResult<*>>()

    fun sendCaptcha(vcd: VerifyCd): LiveData<ApiResult<*>> {
        val disposable = repository.requestResetPwdCodeWithToken(vcd)
            .subscribe({
                // Assigning value calls setValue, which must run on the main thread, so the
                // repository stream has to emit there.
                sendResult.value = it
            }, {
                sendResult.value = createErrorValue<Any?>(it)
            })
        addDisposable(disposable)
        return sendResult
    }

    fun verifyCaptcha(vcd: VerifyCd): LiveData<ApiResult<*>> {
        val disposable = repository.savePhoneWithToken(vcd)
            .subscribe({
                verifyResult.value = it
            }, {
                verifyResult.value = createErrorValue<Any?>(it)
            })
        addDisposable(disposable)
        return verifyResult
    }
}
