/*
 * Resets a password by passing ResetPwdParams2 to ForgetPwdRepository.resetPasswordByParams and
 * posting the server result, or an error ApiResult from createErrorValue, into forgetPwdResult.
 */
package com.galdarix.login.activity.viewmodel.staff

import androidx.lifecycle.MutableLiveData

import com.galdarix.login.activity.viewmodel.ForgetPwdRepository
import com.galdarix.login.bean.ResetPwdParams2
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

/**
 * 忘记密码交互事务
 */
class SForgetPwdViewModel : BaseViewModel() {

    private val forgetPwdRepository = ForgetPwdRepository()

    private val forgetPwdResult = MutableLiveData<ApiResult<*>>()

    /**
     * 重置密码
     * @param p2
     * @return [forgetPwdResult] 重置密码结果
     */
    fun resetPassword(p2: ResetPwdParams2): MutableLiveData<ApiResult<*>> {
        val disposable = forgetPwdRepository.resetPasswordByParams(p2)
            .subscribe(
                {
                    forgetPwdResult.value = it
                },
                {
                    forgetPwdResult.value = createErrorValue<Any?>(it)
                }
            )
        // Handed to the base class through addDisposable rather than kept in a local field.
        addDisposable(disposable)
        // Every call returns this same LiveData, so an observer from an earlier reset also
        // receives later outcomes.
        return forgetPwdResult
    }
}
