/*
 * Sends mail changes as an UpdateUser through the shared updateUserInfo repository call, the same
 * request the other update view models use, and publishes the result in mailResult.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.staff.UpdateUser
import com.galdarix.smart.manufacture.module.mine.repo.UserInfoRepository

class UpdateMailViewModel : BaseViewModel() {
    private val repository = UserInfoRepository()

    private val mailResult = MutableLiveData<ApiResult<*>>()

    /**
     * 更新邮箱
     */
    fun updateMail(info: UpdateUser): LiveData<ApiResult<*>> {
        val disposable = repository.updateUserInfo(info)
            .subscribe ({
                mailResult.value = it
            }, {
                // A failed stream still produces an ApiResult, built by createErrorValue, so the
                // observer is notified either way.
                mailResult.value = createErrorValue<Any?>(it)
            })
        this.addDisposable(disposable)
        return mailResult
    }
}
