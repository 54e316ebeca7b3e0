/*
 * Builds one download Observable per requested file through CommonService, keyed by the file's
 * name, but does not subscribe to any of them. Each one subscribes and delivers on the IO
 * scheduler, so response bodies reach callers off the main thread.
 */
package com.galdarix.smart.manufacture.module.common.viewmodel

import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.DownFileParams
import com.galdarix.mainlib.http.service.CommonService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap
import okhttp3.ResponseBody

class DownloadFileRepository : BaseRepository() {

    private val commonService = createService(
        CommonService::class.java
    )

    fun downloadFiles(urls: List<DownFileParams>): HashMap<String?, Observable<ResponseBody>?> {
        val map = HashMap<String?, Observable<ResponseBody>?>()
        for (params in urls) {
            val responseBodyObservable =
                commonService.downLoadFile(params.url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            // A duplicate name overwrites the earlier entry, so only the last request with that
            // name is kept.
            map[params.name] = responseBodyObservable
        }
        return map
    }

}
