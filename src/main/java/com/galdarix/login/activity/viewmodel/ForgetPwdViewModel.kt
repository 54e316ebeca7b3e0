/*
 * Starts a phone-and-code password reset through ForgetPwdRepository and publishes the answer, or
 * a createErrorValue built from the failure, into resetResult. Repeated calls reuse that LiveData
 * and register each subscription with addDisposable.
 */
package com.galdarix.login.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

/**
 * 忘记密码: 手机号与验证码重置
 */
class ForgetPwdViewModel : BaseViewModel() {

    private val repository = ForgetPwdRepository()

    private val resetResult = MutableLiveData<ApiResult<*>>()

    fun resetPassword(phone: String, verificationCode: String, password: String): LiveData<ApiResult<*>> {
        val disposable = repository.resetPassword(phone, verificationCode, password)
            .subscribe(
                {
                    // LiveData.setValue must run on the main thread, so the answer has to arrive
                    // there.
                    resetResult.value = it
                },
                {
                    resetResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        return resetResult
    }
}
