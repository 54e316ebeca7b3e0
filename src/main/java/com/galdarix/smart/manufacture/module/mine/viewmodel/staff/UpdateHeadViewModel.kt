/*
 * Submits an UpdateUser through UserInfoRepository.updateUserInfo for updateHead and exposes the
 * outcome, or an error wrapped by createErrorValue, through headResult.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.staff.UpdateUser
import com.galdarix.smart.manufacture.module.mine.repo.UserInfoRepository

class UpdateHeadViewModel : BaseViewModel() {
    private val repository = UserInfoRepository()

    private val headResult = MutableLiveData<ApiResult<*>>()

    /**
     * 更新个人信息
     */
    fun updateHead(info: UpdateUser): LiveData<ApiResult<*>> {
        val disposable = repository.updateUserInfo(info)
            .subscribe ({
                headResult.value = it
            }, {
                headResult.value = createErrorValue<Any?>(it)
            })
        this.addDisposable(disposable)
        // Each call subscribes again and writes into this same holder, so repeated submissions
        // update observers already attached.
        return headResult
    }
}
