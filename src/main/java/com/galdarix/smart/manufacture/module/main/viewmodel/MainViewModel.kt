/*
 * Fetches user info from MainRepository and publishes the outcome, success or a converted error,
 * through a single LiveData owned by the view model.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class MainViewModel: BaseViewModel() {

    private var repository = MainRepository()
    private var resultLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    /**
     * Each call starts a new subscription but returns the same LiveData, so observers receive the
     * results of every call in the order they complete.
     */
    fun loadMainData(): LiveData<ApiResult<*>> {
        val diposable = repository.fetchUserInfo().subscribe({
            resultLiveData.value = it
        }, {
            resultLiveData.value = createErrorValue<Any?>(it)
        })
        addDisposable(diposable)

        return resultLiveData
    }
}
