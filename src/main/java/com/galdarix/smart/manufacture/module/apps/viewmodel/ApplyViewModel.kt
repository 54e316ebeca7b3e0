/*
 * Turns repository Observables into LiveData. Each call subscribes, hands the subscription to
 * BaseViewModel through addDisposable, and writes the success or the createErrorValue result into
 * a MutableLiveData held in a field. Repeated calls return the same LiveData, so an observer from
 * an earlier call also receives later results.
 */
package com.galdarix.smart.manufacture.module.apps.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class ApplyViewModel: BaseViewModel() {

    private val repository: ApplyRepository = ApplyRepository()
    private val appListData = MutableLiveData<ApiResult<*>>()
    private val applyResultData = MutableLiveData<ApiResult<*>>()

    fun applyApp(appId: String, code: String?): LiveData<ApiResult<*>> {
        addDisposable(
            repository.applyApp(appId, code)
                .subscribe({
                    // Uses setValue, which LiveData only allows on the main thread.
                    applyResultData.value = it
                },{
                    applyResultData.value = createErrorValue<Any?>(it)
                })
        )
        return applyResultData
    }

    fun getAllApps(): LiveData<ApiResult<*>> {
        addDisposable(
            repository.getAllApps().subscribe({
                appListData.value = it
            }, {
                // Failures become an ApiResult, so observers handle one type for both outcomes.
                appListData.value = createErrorValue<Any?>(it)
            })
        )
        return appListData
    }
}
