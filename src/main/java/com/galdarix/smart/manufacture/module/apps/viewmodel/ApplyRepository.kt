/*
 * Wraps the HomeServcie requests used by the apply screen. Each request sends the userId read from
 * PreferenceUtil and passes its Observable through ResponseTransformer's token-error transformer
 * before returning it.
 */
package com.galdarix.smart.manufacture.module.apps.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.entity.UserAppApplyParams
import com.galdarix.smart.manufacture.httpservice.HomeServcie
import io.reactivex.rxjava3.core.Observable

class ApplyRepository : BaseRepository() {

    private val homeService = createService(HomeServcie::class.java)
    /**
     * Read once when the repository is built. A token stored later is not seen by this instance.
     */
    private var userId: String? = PreferenceUtil.getFullToken()

    fun applyApp(appId: String, code: String?): Observable<ApiResult<*>> {
        // The request body carries only the app id.
        val params = UserAppApplyParams()
        params.id = appId
        return homeService.applyApp(userId, params).compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * 获取所有提供的App
     */
    fun getAllApps(): Observable<ApiResult<*>> {
        // Falls back to "en" when no local language is stored.
        val localLan = PreferenceUtil.localLan ?: "en"
        return homeService.getAllAppList(userId, localLan).compose(ResponseTransformer.tokenErrorTransformer())
    }
}
