/*
 * Builds paged announcement-list queries that all hit the same getAnnouncement endpoint with a
 * ReqAnnouncementListParams. Every query sends the fixed application code "GTM" together with the
 * page number and page size. They differ only in their extra filters: the unread query also sets
 * isReadFlag to false, and the must-read query sets that flag plus the caller's must-read value.
 * The token is read once when the repository is constructed, and every result goes through
 * tokenErrorTransformer.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.entity.ReqAnnouncementListParams
import com.galdarix.smart.manufacture.httpservice.HomeServcie
import io.reactivex.rxjava3.core.Observable

class AnnouncementRepository : BaseRepository() {
    private val token = PreferenceUtil.getFullToken()
    private val homeService =
        createService(
            HomeServcie::class.java
        )

    /**
     * The request leaves isReadFlag and the must-read filter at their defaults, so it does not
     * narrow by read state.
     */
    fun getAnnouncements(page: Int, pageSize: Int):  Observable<ApiResult<*>> {
        val params = ReqAnnouncementListParams()
        params.applicationCode = "GTM"
        // The page number goes into the current field, so callers pass it directly, as
        // AnnouncementViewModel does with 1 for the first page.
        params.current = page
        params.size = pageSize
        return homeService.getAnnouncement(token, params).compose(ResponseTransformer.tokenErrorTransformer())
    }

    fun getUnreadAnnouncements(
        page: Int,
        pageSize: Int
    ): Observable<ApiResult<*>> {
        val params = ReqAnnouncementListParams()
        params.applicationCode = "GTM"
        params.current = page
        params.size = pageSize
        //read flag is false is unread list
        params.isReadFlag = false
        return homeService.getAnnouncement(token, params).compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * This is a narrower version of getUnreadAnnouncements that also passes isMustRead to
     * setMustRead, so both true and false select a filtered subset of unread announcements.
     */
    fun getMustReadAnnouncements(
        page: Int,
        pageSize: Int,
        isMustRead: Boolean
    ): Observable<ApiResult<*>> {
        val params = ReqAnnouncementListParams()
        params.applicationCode = "GTM"
        params.current = page
        params.size = pageSize
        //read flag is false is unread list
        params.isReadFlag = false
        params.setMustRead(isMustRead)
        return homeService.getAnnouncement(token, params).compose(ResponseTransformer.tokenErrorTransformer())
    }
}
