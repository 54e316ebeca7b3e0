/*
 * Exposes paged announcement lists to the UI as LiveData backed by AnnouncementRepository. Each
 * load subscribes immediately, hands the Disposable to addDisposable, and maps errors into
 * ApiResult with createErrorValue. The general list goes into allResult, while the unread and
 * must-read loads both write into unreadResult, so an observer of either one also receives the
 * other's results.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class AnnouncementViewModel : BaseViewModel() {
    private val repository: AnnouncementRepository =
        AnnouncementRepository()
    private val allResult: MutableLiveData<ApiResult<*>> =
        MutableLiveData<ApiResult<*>>()
    /**
     * This is declared var, but it is only ever assigned here, so callers hold on to the same
     * LiveData instance.
     */
    private var unreadResult: MutableLiveData<ApiResult<*>> =
        MutableLiveData<ApiResult<*>>()

    /**
     * Repeated page loads all post into allResult, so an observer sees each page in turn rather
     * than an accumulated list.
     */
    fun loadAnnouncements(
        page: Int,
        pageSize: Int
    ): LiveData<ApiResult<*>> {

        val subscribe = repository.getAnnouncements(page, pageSize)
            .subscribe(
                { apiResult -> allResult.setValue(apiResult) },
                { e -> allResult.setValue(createErrorValue<Any?>(e)) })
        addDisposable(subscribe)
        return allResult
    }

    //load the first 5 unread announcements
    fun loadUnreadAnnouncements():LiveData<ApiResult<*>> {
        // Fixed to page 1 with size 5, so only the first five unread items are requested.
        val subscribe = repository.getUnreadAnnouncements(1, 5)
            .subscribe(
                { apiResult -> unreadResult.setValue(apiResult) },
                { e ->
                    unreadResult.setValue(
                        createErrorValue<Any?>(e)
                    )
                })
        addDisposable(subscribe)
        return unreadResult
    }

    //load the first 5 unread announcements with the given must-read flag
    fun loadMustReadAnnouncements(isMustRead: Boolean):LiveData<ApiResult<*>> {
        // Uses the same page 1, size 5 window and the same unreadResult as
        // loadUnreadAnnouncements, so whichever response arrives last is the one observers see.
        val subscribe = repository.getMustReadAnnouncements(1, 5, isMustRead)
            .subscribe(
                { apiResult -> unreadResult.setValue(apiResult) },
                { e ->
                    unreadResult.setValue(
                        createErrorValue<Any?>(e)
                    )
                })
        addDisposable(subscribe)
        return unreadResult
    }
}
