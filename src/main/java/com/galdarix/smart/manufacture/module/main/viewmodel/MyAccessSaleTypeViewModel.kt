/*
 * Exposes sale types from MyAccessSaleTypeRepository as LiveData, mapping failures into an
 * ApiResult so that observers handle one type.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class MyAccessSaleTypeViewModel : BaseViewModel() {

    private val repository = MyAccessSaleTypeRepository()
    private val resultLiveData = MutableLiveData<ApiResult<*>>()

    /**
     * Repeated calls each subscribe anew, and all of them write into resultLiveData. Each
     * disposable is handed to addDisposable in BaseViewModel.
     */
    fun loadSaleTypes(): LiveData<ApiResult<*>> {
        val disposable = repository.requestSaleType().subscribe(
            {
                resultLiveData.value = it
            },
            {
                resultLiveData.value = createErrorValue<Any?>(it)
            }
        )
        addDisposable(disposable)
        return resultLiveData
    }
}
