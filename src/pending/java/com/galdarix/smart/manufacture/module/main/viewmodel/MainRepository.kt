package com.galdarix.smart.manufacture.module.main.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.httpservice.HomeServcie

class MainRepository : BaseRepository() {
    private var service: HomeServcie = createService(HomeServcie::class.java)

    /**
     * Read once when the repository is created, so fetchUserInfo does not send a login id stored
     * later.
     */
    private var userToken: String? = PreferenceUtil.suserLoginId

    fun fetchUserInfo() = service.getUserInfo(userToken)
            .compose(ResponseTransformer.tokenErrorTransformer())
}
