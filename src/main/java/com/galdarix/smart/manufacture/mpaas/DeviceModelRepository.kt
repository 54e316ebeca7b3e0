/*
 * Requests the device model list from HomeServcie with the stored token, and runs the reply
 * through the token-error transformer.
 */
package com.galdarix.smart.manufacture.mpaas

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseStaffRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.entity.DeviceModelResponse
import com.galdarix.smart.manufacture.httpservice.HomeServcie
import io.reactivex.rxjava3.core.Observable

class DeviceModelRepository : BaseStaffRepository() {
    private val service by lazy { createService(HomeServcie::class.java) }

    /**
     * The token is read once, when the repository is created, so a token stored later is not seen
     * by this instance.
     */
    private var userToken = PreferenceUtil.getSfullToken()

    //获取mpaas 错误特型机型
    fun getDeviceModel(): Observable<ApiResult<MutableList<DeviceModelResponse>>> {
        return service.getDeviceModel(userToken)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

}
