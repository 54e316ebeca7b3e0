/*
 * Starts a logout and delivers the reply, or an error value built from a thrown exception, to
 * LiveData whose subscription is tracked through addDisposable.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class LogoutViewModel : BaseViewModel() {

    private val repository = LogoutRepository()
    private val liveData = MutableLiveData<ApiResult<*>>()

    /**
     * The same LiveData instance is returned on every call.
     */
    fun logOut(): LiveData<ApiResult<*>> {
        addDisposable(
            repository.logOut().subscribe({
                liveData.value = it
            }, {
                liveData.value = createErrorValue<Any?>(it)
            })
        )
        return liveData
    }

}
