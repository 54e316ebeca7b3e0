/*
 * Forwards an UpdateUser to UserInfoRepository.updateUserInfo and exposes the outcome through
 * userInfoResult, which receives either the repository's ApiResult or one built from the thrown
 * error.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.staff.UpdateUser
import com.galdarix.smart.manufacture.module.mine.repo.UserInfoRepository

class UpdateUserInfoViewModel : BaseViewModel() {
    private val repository = UserInfoRepository()

    private val userInfoResult = MutableLiveData<ApiResult<*>>()


    /**
     * 更新个人信息
     */
     fun updateUserInfo(info: UpdateUser): LiveData<ApiResult<*>> {
        val disposable = repository.updateUserInfo(info)
            .subscribe ({
                userInfoResult.value = it
            }, {
                userInfoResult.value = createErrorValue<Any?>(it)
            })
        // The subscription is passed to BaseViewModel's addDisposable; this method keeps no
        // reference of its own.
        this.addDisposable(disposable)
        return userInfoResult
    }
}
