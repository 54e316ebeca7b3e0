/*
 * Sends the given Ann to SHomeRepository.readAnnounce and publishes the reply, or an error
 * converted by createErrorValue, through a LiveData shared across calls.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.staff.Ann
import com.galdarix.smart.manufacture.module.main.repository.SHomeRepository

class AnnounceReadViewModel : BaseViewModel() {
    private val repository: SHomeRepository = SHomeRepository()
    private val resultLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    /**
     * Calling this for several announcements reuses resultLiveData, so replies for different Ann
     * values arrive on one stream in completion order, not call order.
     */
    fun loadAnnouncement(ann: Ann): LiveData<ApiResult<*>> {
        val disposable = repository.readAnnounce(ann).subscribe(
            {
                resultLiveData.value = it
            },
            {
                resultLiveData.value = createErrorValue<Any?>(it)
            }
        )
        addDisposable(disposable)
        return resultLiveData
    }
}
