/*
 * Subscribes to RegisterGetCodeRepository's code check and writes either the server result or an
 * error built by createErrorValue into one LiveData, which requestCode hands back to the caller.
 */
package com.galdarix.login.activity.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

/**
 * 获取注册验证码ViewModel
 */
class RegisterGetCodeViewModel : BaseViewModel() {

    private val repository = RegisterGetCodeRepository()

    private val extraResult = MutableLiveData<ApiResult<*>>()

    private val codeResult = MutableLiveData<ApiResult<*>>()

    fun requestCode(areaCode: String, phone: String, verificationCode: String): MutableLiveData<ApiResult<*>> {
        val disposable = repository.registerVerifyCode(areaCode, phone, verificationCode)
            .subscribe(
                {
                    codeResult.value = it
                },
                {
                    codeResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        // The same LiveData is returned on every call, so an observer of an earlier request also
        // receives later results.
        return codeResult
    }

}
