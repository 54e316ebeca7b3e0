/*
 * Builds the network calls for a single announcement: fetching its detail and marking a list of
 * announcement ids as read. Both calls go through HomeServcie and then tokenErrorTransformer, and
 * both send the token that was read once when the repository was constructed, so a token that
 * changes later is not picked up by this instance.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.entity.ReadAnnouncementParams
import com.galdarix.smart.manufacture.httpservice.HomeServcie
import io.reactivex.rxjava3.core.Observable

class AnnouncementDetailRepository : BaseRepository() {
    private val homeService =
        createService(
            HomeServcie::class.java
        )
    private val token = PreferenceUtil.getFullToken()

    fun markAsRead(ids: List<String>):
            Observable<ApiResult<*>> {
        // The read call takes a list of ids, so a single id must be wrapped in a list first, as
        // AnnouncementDetailViewModel.readAnnouncement does.
        val readParams = ReadAnnouncementParams()
        readParams.announceIdList = ids
        return homeService.readAnnouncement(token, readParams).compose(ResponseTransformer.tokenErrorTransformer())
    }

    fun getAnnouncementDetail(announcementId: String): Observable<ApiResult<*>> {

        return homeService.querySingleAnnouncement(token, announcementId).compose(ResponseTransformer.tokenErrorTransformer())
    }
}
