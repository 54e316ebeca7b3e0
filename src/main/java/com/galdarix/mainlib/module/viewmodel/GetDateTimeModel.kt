/*
 * Fetches the server date-time string through GetDateTimeRepository. The response, or an error
 * value from createErrorValue, is published into dateTimeResult. getDateTime returns that LiveData
 * right away and reuses it on every call.
 */
package com.galdarix.mainlib.module.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class GetDateTimeModel : BaseViewModel() {
    private val repository = GetDateTimeRepository()
    private val spareResult = MutableLiveData<ApiResult<String>>()

    private val dateTimeResult = MutableLiveData<ApiResult<String>>()

    fun getDateTime(): LiveData<ApiResult<String>> {
        val disposable = repository.fetchDateTime().subscribe({
            dateTimeResult.value = it
        }, {
            dateTimeResult.value = createErrorValue(it)
        })
        addDisposable(disposable)
        return dateTimeResult
    }


}
