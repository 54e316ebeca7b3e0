/*
 * Runs the password change and exposes its outcome as LiveData, turning stream errors into an
 * error ApiResult so observers get one value either way.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class ChangePwdViewModel : BaseViewModel() {

    private val repository = ChangePwdRepository()
    private val liveData = MutableLiveData<ApiResult<*>>()

    /**
     * Each call subscribes again and writes into the same LiveData, so a later result replaces an
     * earlier one. The subscription is registered with addDisposable.
     */
    fun changePwd(oldPwd: String, newPwd: String): LiveData<ApiResult<*>> {
        addDisposable(
            repository.changePwd(oldPwd, newPwd).subscribe({
                liveData.value = it
            }, {
                liveData.value = createErrorValue<Any?>(it)
            })
        )
        return liveData
    }
}
