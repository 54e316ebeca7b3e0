/*
 * Requests account deletion through DeleteAccountRepository and reports the outcome through one
 * LiveData that receives either the repository's result or an error wrapped by createErrorValue.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.module.mine.viewmodel.DeleteAccountRepository

class NewDeleteAccountViewModel : BaseViewModel() {
    private val repository = DeleteAccountRepository()

    private val deleteResult = MutableLiveData<ApiResult<*>>()

    /**
     * 删除账号
     */
    fun deleteAccount(): LiveData<ApiResult<*>> {
        val disposable = repository.newDeleteAccount()
            .subscribe ({
                deleteResult.value = it
            }, {
                deleteResult.value = createErrorValue<Any?>(it)
            })
        // The subscription is handed to the base class via addDisposable rather than kept here.
        this.addDisposable(disposable)
        return deleteResult
    }

}
