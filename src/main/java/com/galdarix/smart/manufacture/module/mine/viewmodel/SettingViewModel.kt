/*
 * Sends a settings update and reports the result through LiveData, converting a failed stream into
 * an error ApiResult instead of letting the exception escape.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.UpdateUserInfoParams

class SettingViewModel : BaseViewModel() {

    private val repository = SettingRepository()
    private val liveData = MutableLiveData<ApiResult<*>>()

    /**
     * The params object is passed on and gets its user id set by the repository, and repeated
     * calls share one LiveData.
     */
    fun updateSettings(updateUserInfoParams: UpdateUserInfoParams): LiveData<ApiResult<*>> {
        addDisposable(
            repository.updateSettings(updateUserInfoParams).subscribe({
                liveData.value = it
            }, {
                liveData.value = createErrorValue<Any?>(it)
            })
        )
        return liveData
    }


}
