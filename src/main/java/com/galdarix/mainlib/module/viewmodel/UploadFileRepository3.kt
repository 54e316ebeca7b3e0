/*
 * Sends a file address string to CommonService.uploadFileForCoordinate as the only entry in the
 * map, under the urlStr key. The user id stored in PreferenceUtil is passed alongside it, and the
 * Observable is returned after tokenErrorTransformer without being subscribed.
 */
package com.galdarix.mainlib.module.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.mainlib.http.service.CommonService

import io.reactivex.rxjava3.core.Observable

/**
 *
 * Description: 提交文件地址 仓库
 *
 */
class UploadFileRepository3 : BaseRepository() {
    private val commonService = createService(CommonService::class.java)


    fun uploadCoordinate(urlStr:String): Observable<ApiResult<Any?>> {
        val map = HashMap<String, String>()
        map["urlStr"] = urlStr
        return commonService.uploadFileForCoordinate(PreferenceUtil.userId,map).compose(ResponseTransformer.tokenErrorTransformer())
    }

}
