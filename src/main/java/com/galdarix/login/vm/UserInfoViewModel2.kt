/*
 * Fetches user info by id and sales code through fetchUserInfoNew and exposes the result, or a
 * createErrorValue wrapper on failure, through userInfoData.
 */
package com.galdarix.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.login.repo.UserInfoRepository2
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class UserInfoViewModel2 : BaseViewModel() {

    private val repository = UserInfoRepository2()

    private val resultData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    /**
     * fetchUserInfo writes here and returns this LiveData, so repeated fetches share one
     * observable value.
     */
    private val userInfoData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    fun fetchUserInfo(
        userId: Long,
        salesCode: String
    ): LiveData<ApiResult<*>> {
        val disposable =
            repository.fetchUserInfoNew(userId, salesCode)
                .subscribe({ result ->
                    userInfoData.value = result
                }, {
                    userInfoData.value = createErrorValue<Any?>(it)
                })
        addDisposable(disposable)
        return userInfoData
    }

}
