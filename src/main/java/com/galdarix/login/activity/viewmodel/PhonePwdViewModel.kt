/*
 * Looks up a user by phone number for password reset, pushing each request's result, or an error
 * value on failure, into one shared LiveData.
 */
package com.galdarix.login.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

/**
 * 忘记密码: 按手机号查用户
 */
class PhonePwdViewModel : BaseViewModel() {

    private val repository = ForgetPwdRepository()

    private val userInfoResult = MutableLiveData<ApiResult<*>>()

    fun loadUserInfo(phone: String?): LiveData<ApiResult<*>> {
        val disposable = repository.getUserInfo(phone)
            .subscribe(
                {
                    userInfoResult.value = it
                },
                {
                    userInfoResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        // Every call returns this same LiveData, so observers from earlier calls also receive
        // later results.
        return userInfoResult
    }
}
