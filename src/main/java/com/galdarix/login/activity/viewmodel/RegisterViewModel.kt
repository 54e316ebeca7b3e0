/*
 * Registers a user through RegisterRepository using either the RegInfo or the RegisterInfo
 * endpoint. It publishes the outcome, a server result or an error ApiResult from createErrorValue,
 * into a single LiveData returned to the caller.
 */
package com.galdarix.login.activity.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galdarix.login.bean.RegInfo
import com.galdarix.login.bean.RegisterInfo
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

/**
 * 注册页面ViewModel
 */
class RegisterViewModel : BaseViewModel() {

    private val repository = RegisterRepository()

    /**
     * Shared by register and registerNew, so an observer sees whichever request finished last,
     * whichever method it came from.
     */
    private val registerResult = MutableLiveData<ApiResult<*>>()

    private val extraResult = MutableLiveData<ApiResult<*>>()

    fun register(regInfo: RegInfo): MutableLiveData<ApiResult<*>> {
        val disposable = repository.register(regInfo)
            .subscribe(
                {
                    registerResult.value = it
                },
                {
                    registerResult.value = createErrorValue<Any?>(it)
                }
            )
        // Each subscription is handed to the base class through addDisposable instead of being
        // kept in a field here.
        addDisposable(disposable)
        return registerResult
    }

    fun registerNew(regInfo: RegisterInfo): MutableLiveData<ApiResult<*>> {
        val disposable = repository.registerNew(regInfo)
            .subscribe(
                {
                    registerResult.value = it
                },
                {
                    registerResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        return registerResult
    }

}
