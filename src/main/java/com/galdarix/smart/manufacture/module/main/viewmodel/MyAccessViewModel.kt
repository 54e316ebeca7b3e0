/*
 * Loads the current user's authorization through MyAccessRepository and reports success, or an
 * error converted by createErrorValue, through one LiveData.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class MyAccessViewModel : BaseViewModel() {
    /**
     * Created together with the view model, so the repository holds the token stored at that
     * moment.
     */
    private val repository = MyAccessRepository()
    private val resultLiveData = MutableLiveData<ApiResult<*>>()

    /**
     * Every call returns the same resultLiveData and adds one more subscription.
     */
    fun loadUserAuth(): LiveData<ApiResult<*>> {
        val disposable = repository.requestUserAuth()
            .subscribe(
                {
                    resultLiveData.value = it
                },
                {
                    resultLiveData.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        return resultLiveData
    }
}
