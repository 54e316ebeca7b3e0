/*
 * Looks up the account source type for a user name and client type and publishes the repository
 * result, or a wrapped error, on one LiveData.
 */
package com.galdarix.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.login.repo.SourceRepository
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class SourceViewModel: BaseViewModel() {

    private val repository = SourceRepository()

    private val resultData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    fun fetchSource(
        userName: String,
        clientType: String
    ): LiveData<ApiResult<*>> {
        val disposable =
            repository.getAccountSourceType(userName, clientType)
                .subscribe({ result ->
                    resultData.value = result
                }, {
                    resultData.value = createErrorValue<Any?>(it)
                })
        addDisposable(disposable)
        // The same LiveData is handed out on every call, so each new lookup overwrites the last
        // value.
        return resultData
    }

}
