/*
 * Downloads several files in parallel and reports progress and the final result as LiveData.
 * downloadFiles takes one Observable per file from the repository and subscribes to each. Once
 * every request has answered or failed, it emits the collected response bodies.
 * observer.buildResult then turns them into a result on IO using the cache path, and
 * DownloadProgressObserver converts progress callbacks and that result into ApiResult values.
 * progressMap is shared by all calls and guarded by synchronized blocks. onCleared uses it to
 * delete cached files whose last reported progress was below 100.
 */
package com.galdarix.smart.manufacture.module.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.galdarix.mainlib.R
import com.galdarix.mainlib.app.MainLibConstant
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.DownFileParams
import com.galdarix.mainlib.bean.MultiFileDownloadBean
import com.galdarix.mainlib.http.FilesDownloadObserver
import com.galdarix.smart.manufacture.entity.AttachmentDownloadResultBean
import com.galdarix.smart.manufacture.mpaas.NotificationUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.util.HashMap
import okhttp3.ResponseBody

class DownloadFileViewModel : BaseViewModel() {


    private val repository  = DownloadFileRepository()




    /**
     * Holds the last progress reported for each file name across every downloadFiles call on this
     * view model.
     */
    private val progressMap = HashMap<String?, Int?>()

    inner class DownloadProgressObserver : FilesDownloadObserver<Any?>() {
        // A single mutable bean is reused for every emission from this observer, so values posted
        // earlier point to the same object.
        private val currentResult     = AttachmentDownloadResultBean()
        // One LiveData per downloadFiles call, so a result reaches only that call's observers.
        val liveData = MutableLiveData<ApiResult<AttachmentDownloadResultBean>>()

        override fun onProgress(progress: Int, speed: Long, fileName: String) {
            // Progress is recorded even at 100, so that onCleared can tell finished files from
            // partial ones.
            synchronized(progressMap) { progressMap[fileName] = progress }
            // Only progress below 100 is posted, and postValue works from any thread. Completion
            // is reported by onResult instead.
            if (progress < 100) {
                currentResult.setProgress(progress)
                currentResult.setFileName(fileName)
                val result: ApiResult<AttachmentDownloadResultBean> = ApiResult<AttachmentDownloadResultBean>()
                result.code = 0
                result.data = currentResult
                liveData.postValue(result)
            }
        }

        fun onResult(t: ApiResult<*>) {
            val value: ApiResult<AttachmentDownloadResultBean> = ApiResult<AttachmentDownloadResultBean>()
            // The status is copied from t, and the list of per-file results is taken from t.data.
            // Progress is then forced to 100. Setting the value directly depends on running on the
            // main thread, which the observeOn(mainThread) in downloadFiles provides.
            value.copyStatus(t)
            currentResult.setDownloadResult(t.data as List<MultiFileDownloadBean>)
            currentResult.setProgress(100)
            value.data=currentResult
            liveData.value=value
        }


        override fun onError(e: Throwable) {
            e.printStackTrace()
            // The notification keyed by the launcher icon id is cancelled before the error value
            // is published.
            NotificationUtils.cancleNotification(Utils.getApp().applicationContext, R.mipmap.ic_launcher)
            liveData.value = createErrorValue(e)

        }


        override fun onNext(t: Any?) {
            // Receives the output of buildResult and treats it as an ApiResult.
            onResult(t as ApiResult<*>)
        }
    }

    fun downloadFiles(urls: List<DownFileParams>): LiveData<ApiResult<AttachmentDownloadResultBean>> {

        val observer = DownloadProgressObserver()
        // The emitter is called from the per-file IO callbacks and never completes. An empty urls
        // list gives no callbacks, so no value is emitted and the returned LiveData stays empty.
        Observable.create<HashMap<String?, ResponseBody>> { emitter ->
            val map = HashMap<String?, ResponseBody>()
            val observableHashMap = repository.downloadFiles(urls)
            var responseCount = 0
            // Only non-null observables are counted. Keys whose value is null are skipped below,
            // so they are never waited for.
            val expectedCount = observableHashMap.values.count { it != null }
            for (key in observableHashMap.keys) {
                if (observableHashMap[key] == null) continue
                val disposable = observableHashMap[key]!!.subscribe(Consumer { responseBody ->
                    synchronized(map) {
                        map[key] = responseBody
                        responseCount += 1
                        // A failed download also counts toward expectedCount but leaves no map entry. For
                        // example, with three URLs where one fails, the map emitted on the third
                        // callback holds two bodies.
                        if (responseCount >= expectedCount) {
                            emitter.onNext(map)
                        }
                    }
                }, Consumer {
                    // A failure also advances the count, so one failed file does not stop the
                    // emission for the others.
                    synchronized(map) {
                        responseCount += 1
                        if (responseCount >= expectedCount) {
                            emitter.onNext(map)
                        }
                    }
                    it.printStackTrace()
                }
                )
                // Each per-file subscription is registered through addDisposable.
                addDisposable(disposable)

            }

        }
            .map { map: HashMap<String?, ResponseBody> ->
                observer.buildResult(
                    map, MainLibConstant.appCachePath,
                    urls
                )
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        // Returns at once; the LiveData gets its values asynchronously.
        return observer.liveData
    }

    override fun onCleared() {
        super.onCleared()
        synchronized(progressMap) {
        for (key in progressMap.keys) {
            // A missing progress value counts as 0. A file whose last progress was under 100, such
            // as 42, is treated as partial and deleted from the cache.
            if ((if (progressMap[key] == null) 0 else progressMap[key]!!) < 100) {
                val file = File(MainLibConstant.appCachePath, key)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
        }
    }

}
