/*
 * Wraps UploadFileRepository uploads for the UI in two styles. uploadFile and uploadFiles
 * subscribe at once and publish into LiveData held by the view model, while createUploadObservable
 * returns an Observable the caller subscribes to itself. On the LiveData path a failure is turned
 * into an ApiResult by createErrorValue, so observers only ever receive one type. On the
 * Observable path the nested consumers forward a success and then complete, and onErrorReturn
 * replaces any error with a code -1 result. The LiveData subscriptions are handed to addDisposable
 * so BaseViewModel can release them.
 */
package com.galdarix.mainlib.module.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * UploadFileViewModel模块
 *
 */
class UploadFileViewModel : BaseViewModel() {

    private val repository = UploadFileRepository()
    /**
     * Shared by every uploadFile call, so overlapping uploads write to the same holder and
     * observers see whichever result arrives last.
     */
    private val uploadLiveData = MutableLiveData<ApiResult<Any?>>()
    private val batchLiveData = MutableLiveData<ApiResult<Any?>>()


    fun uploadFile(
        file: File?, fileName: String? = null,
        isEncryption: Boolean = false,
        savePath: String = "",
        text: String = ""
    ): LiveData<ApiResult<Any?>> {
        // Only this path forwards isEncryption, savePath and text; createUploadObservable passes
        // just file and fileName to the repository.
        val dispos = repository.uploadFile(file, fileName, isEncryption, savePath, text)
            .subscribe(
                {
                    uploadLiveData.value = it
                },
                {
                    val result = createErrorValue<Any?>(it)
                    uploadLiveData.value = result
                }
            )
        addDisposable(dispos)
        return uploadLiveData
    }


    fun createUploadObservable(file: File?, fileName: String? = null): Observable<ApiResult<Any?>> {
        return Observable.create<ApiResult<Any?>> { emitter ->

            emitter.setDisposable(repository.uploadFile(file, fileName)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    EmitResultConsumer(emitter),
                    EmitErrorConsumer(emitter)
                ))

        }.onErrorReturn { ErrorToResultMapper.apply(it) }
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * Same pattern as uploadFile but writes into batchLiveData, so single and batch uploads can be
     * observed separately.
     */
    fun uploadFiles(files: List<File>, fileName: String?): LiveData<ApiResult<Any?>> {
        val dispos = repository.uploadFiles(files, fileName).subscribe(
            { result ->
                batchLiveData.value = result
            },
            { e ->
                val result = createErrorValue<Any?>(e)
                batchLiveData.value = result
            }
        )
        addDisposable(dispos)

        return batchLiveData
    }


    private class EmitResultConsumer(
        private val emitter: ObservableEmitter<ApiResult<Any?>>
    ) : Consumer<ApiResult<Any?>> {
        /**
         * Completing right after the first value means the wrapped Observable emits at most one
         * result, even if the repository emits more.
         */
        override fun accept(t: ApiResult<Any?>) {
            emitter.onNext(t)
            emitter.onComplete()
        }
    }

    private inner class EmitErrorConsumer(
        private val emitter: ObservableEmitter<ApiResult<Any?>>
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            val result = createErrorValue<Any?>(t)
            emitter.onError(t)
        }
    }

    private object ErrorToResultMapper : Function<Throwable, ApiResult<Any?>> {
        override fun apply(e: Throwable): ApiResult<Any?> {
            val result = ApiResult<Any?>()
            result.code = -1
            // A null exception message leaves msg null.
            result.msg = e.message
            return result
        }
    }

}
