/*
 * Requests account deletion for the mail flow by calling the same repository method,
 * newDeleteAccount, as the plain delete screen, and publishes its result or wrapped error in
 * mailDeleteResult.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.module.mine.viewmodel.DeleteAccountRepository

class NewMailDeleteAccountViewModel : BaseViewModel() {
    private val repository = DeleteAccountRepository()

    private val mailDeleteResult = MutableLiveData<ApiResult<*>>()

    /**
     * 删除账号
     */
    fun deleteAccountByMail(): LiveData<ApiResult<*>> {
        val disposable = repository.newDeleteAccount()
            .subscribe({
                mailDeleteResult.value = it
            }, {
                mailDeleteResult.value = createErrorValue<Any?>(it)
            })
        this.addDisposable(disposable)
        return mailDeleteResult
    }

}
