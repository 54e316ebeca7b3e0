/*
 * Turns the announcement-detail repository's Observables into LiveData for the UI. Each call
 * subscribes right away, registers the subscription with addDisposable, and returns a LiveData
 * field that is shared across calls, so repeated calls push into the same stream. Errors become
 * ApiResult values through createErrorValue, so observers handle success and failure as one type.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class AnnouncementDetailViewModel : BaseViewModel() {
    private val repository: AnnouncementDetailRepository =
        AnnouncementDetailRepository()
    private val detailResult: MutableLiveData<ApiResult<*>> =
        MutableLiveData<ApiResult<*>>()
    private val listResult: MutableLiveData<ApiResult<*>> =
        MutableLiveData<ApiResult<*>>()

    /**
     * Wraps the single id in a one-element list and delegates, so it shares listResult with
     * readAnnouncements.
     */
    fun readAnnouncement(id: String): LiveData<ApiResult<*>> {
        val list = ArrayList<String>()
        list.add(id)
        return readAnnouncements(list)
    }

    /**
     * setValue is only valid on the main thread, so both callbacks rely on the upstream Observable
     * delivering there.
     */
    fun readAnnouncements(ids: List<String>):LiveData<ApiResult<*>> {
        val singleDetail = repository.markAsRead(ids)
            .subscribe(
                { apiResult -> listResult.setValue(apiResult) },
                { e -> listResult.setValue(createErrorValue<Any?>(e)) })
        addDisposable(singleDetail)
        return listResult
    }

    /**
     * Every query writes into the same detailResult, so an observer sees the latest detail to
     * arrive, whichever id it was for.
     */
    fun queryAnnouncement(announcementId: String): LiveData<ApiResult<*>> {
        val singleDetail = repository.getAnnouncementDetail(announcementId)
            .subscribe(
                { apiResult -> detailResult.setValue(apiResult) },
                { e -> detailResult.setValue(createErrorValue<Any?>(e)) })
        addDisposable(singleDetail)
        return detailResult
    }
}
