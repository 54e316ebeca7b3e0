/*
 * Asks SHomeRepository for update information and returns successResult; successful emissions go
 * to that holder, while failures are written to errorResult, which this class does not expose.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.module.main.repository.SHomeRepository

/**
 * 首页需要更新使用的viewModel
 */
class UpdateVerViewModel : BaseViewModel() {
    private val repository = SHomeRepository()

    private var successResult = MutableLiveData<ApiResult<*>>()

    private val errorResult = MutableLiveData<ApiResult<*>>()

    /**
     * 检查最新版本
     */
    fun checkVersion(): LiveData<ApiResult<*>> {
        val disposable = repository.getUpdateInfo()
            .subscribe ({
                successResult.value = it
            }, {
                errorResult.value = createErrorValue<Any?>(it)
            })
        this.addDisposable(disposable)
        // Only successResult is returned, so observers of checkVersion see successful results and
        // get no notification when the request fails.
        return successResult
    }
}
