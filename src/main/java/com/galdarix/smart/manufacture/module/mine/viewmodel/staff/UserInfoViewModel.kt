/*
 * Loads user information for a user id and sales code through UserInfoRepository.queryUserInfo,
 * publishing the result or a wrapped error in salesResult, which loadUserInfo returns.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.module.mine.repo.UserInfoRepository

class UserInfoViewModel : BaseViewModel() {
    private val repository = UserInfoRepository()


    private val userLiveData = MutableLiveData<ApiResult<*>>()

    private val salesResult = MutableLiveData<ApiResult<*>>()

    private var pendingLiveData = MutableLiveData<ApiResult<*>>()

    /**
     * 加载用户信息
     */
    fun loadUserInfo(userId: String?, salesCode: String): LiveData<ApiResult<*>> {
        val disposable = repository.queryUserInfo(userId, salesCode)
            .subscribe ({
                salesResult.value = it
            }, {
                salesResult.value = createErrorValue<Any?>(it)
            })
        this.addDisposable(disposable)
        return salesResult
    }
}
