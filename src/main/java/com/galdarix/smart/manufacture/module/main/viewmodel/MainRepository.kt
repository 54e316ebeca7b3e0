package com.galdarix.smart.manufacture.module.main.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.httpservice.HomeServcie
import io.reactivex.rxjava3.core.Observable

class MainRepository : BaseRepository() {
    private var service: HomeServcie = createService(HomeServcie::class.java)

    /**
     * Read once when the repository is created, so fetchUserInfo does not send a token stored
     * later.
     */
    private var userToken: String? = PreferenceUtil.getFullToken()

    fun fetchUserInfo(): Observable<ApiResult<*>> = service.getUserInfo(userToken)
            .compose(ResponseTransformer.tokenErrorTransformer())
}
