/*
 * Builds the home screen's network requests. It fetches update info, banners filtered by the
 * stored user's identities and sales organisations, and the user's app list in the saved language.
 * Each request goes through tokenErrorTransformer before it is returned.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.entity.HomeBannerQueryParams
import com.galdarix.smart.manufacture.httpservice.HomeServcie
import io.reactivex.rxjava3.core.Observable

class HomeRepository: BaseRepository() {
    private val service: HomeServcie = createService(HomeServcie::class.java)
    /**
     * Read once when the repository is built, so a token stored later is not picked up by this
     * instance.
     */
    private var userToken: String? = PreferenceUtil.getFullToken()

    /**
     * Sends no user token, unlike the two requests below.
     */
    fun fetchUpdateInfo(): Observable<ApiResult<*>> = service.getUpdateInfo("1", "GTM")
            .compose(ResponseTransformer.tokenErrorTransformer())

    fun fetchBanners(): Observable<ApiResult<*>> = run {
        // The run block executes when fetchBanners is called, not on subscription, so this
        // database read happens on the caller's thread.
        val currentUser = AppDb.getInstance().userDao().currentUser
        val queryParams = HomeBannerQueryParams()

        queryParams.application = "GTM"
        queryParams.client = "App"
        if (currentUser != null) {
            // Empty or null lists are skipped, so the params keep whatever defaults
            // HomeBannerQueryParams has instead of sending an empty filter.
            if (currentUser.identities != null && currentUser.identities.size > 0) {
                queryParams.identities = currentUser.identities
            }

            if (currentUser.saleOrgIds != null && currentUser.saleOrgIds.size > 0) {
                queryParams.orgs = currentUser.saleOrgIds
            }
        }

        service.getBanners(userToken, queryParams)
                .compose(ResponseTransformer.tokenErrorTransformer())
    }

    fun fetchMyAppList(): Observable<ApiResult<*>> = run {
        var langCode = PreferenceUtil.languageCode
        // With no saved language, the app list is requested with "en".
        if (langCode == null) {
            langCode = "en"
        }
        service.getMyAppList(userToken, langCode)
                .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
