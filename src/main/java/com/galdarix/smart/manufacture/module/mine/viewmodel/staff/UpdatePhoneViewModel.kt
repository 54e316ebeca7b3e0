/*
 * Sends phone number changes as an UpdateUser through UserInfoRepository.updateUserInfo and
 * publishes the repository's result, or a wrapped error, in phoneResult.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.staff.UpdateUser
import com.galdarix.smart.manufacture.module.mine.repo.UserInfoRepository

class UpdatePhoneViewModel : BaseViewModel() {
    private val repository = UserInfoRepository()

    private val phoneResult = MutableLiveData<ApiResult<*>>()

    /**
     * 更新手机号码
     */
    fun updatePhone(info: UpdateUser): LiveData<ApiResult<*>> {
        // info is forwarded unchanged; the request and result type match the other updateUserInfo
        // callers, and only the holder differs.
        val disposable = repository.updateUserInfo(info)
            .subscribe ({
                phoneResult.value = it
            }, {
                phoneResult.value = createErrorValue<Any?>(it)
            })
        this.addDisposable(disposable)
        return phoneResult
    }
}
