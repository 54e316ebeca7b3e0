/*
 * Exposes the captcha-based account deletion as LiveData, mapping both success replies and thrown
 * errors to ApiResult values.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class DeleteAccountViewModel : BaseViewModel() {

    private val repository = DeleteAccountRepository()
    private val liveData = MutableLiveData<ApiResult<*>>()

    /**
     * Only the captcha path of the repository is used here, and results from repeated calls
     * replace each other in the single LiveData.
     */
    fun deleteAccount(captcha: String): LiveData<ApiResult<*>> {
        addDisposable(
            repository.deleteAccount(captcha).subscribe({
                liveData.value = it
            }, {
                liveData.value = createErrorValue<Any?>(it)
            })
        )
        return liveData
    }
}
