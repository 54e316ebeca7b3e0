/*
 * Offers the repository's device model request in two forms: as a result pushed into a LiveData,
 * or as an Observable that never signals an error.
 */
package com.galdarix.smart.manufacture.mpaas

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.DeviceModelResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class DeviceViewModel : BaseViewModel() {

    private val repository by lazy { DeviceModelRepository() }

    private val deviceModelData: MutableLiveData<ApiResult<MutableList<DeviceModelResponse>>> =
        MutableLiveData()

    /**
     * Every call starts a new request and returns the same LiveData. Success and failure both
     * arrive as an ApiResult, with createErrorValue building the failure one, and the subscription
     * is tracked through addDisposable.
     */
    fun getDeviceModel(): MutableLiveData<ApiResult<MutableList<DeviceModelResponse>>> {
        val subscribe = repository.getDeviceModel().subscribe(
            {
                deviceModelData.value = it
            }
        ) {
            deviceModelData.value = createErrorValue(it)
        }
        addDisposable(subscribe)
        return deviceModelData
    }


    @SuppressLint("CheckResult")
    fun getDeviceModelOb(): Observable<ApiResult<MutableList<DeviceModelResponse>>> {
        // Disposing the returned Observable also disposes the inner request through setDisposable.
        // onErrorReturn turns any error into an ApiResult with code -1 and the error's message, so
        // subscribers get onNext rather than onError.
        return Observable.create { emitter: ObservableEmitter<ApiResult<MutableList<DeviceModelResponse>>> ->
            val disposable = repository.getDeviceModel().subscribe({ t ->
                emitter.onNext(t)
                emitter.onComplete()
            }
            ) { t -> emitter.onError(t) }
            emitter.setDisposable(disposable)
        }.onErrorReturn { t ->
            ApiResult<MutableList<DeviceModelResponse>>().apply {
                code = -1
                msg = t.message
            }
        }
    }
}
