/*
 * Wraps two independent SHomeRepository calls, getUpdateInfo and getPrivatePair, each feeding its
 * own LiveData, so they may be made in any order without affecting each other's results.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.module.main.repository.SHomeRepository

/**
 * 升级的viewmodel
 */
class UpdateVerViewModel2 : BaseViewModel() {
    private val repository = SHomeRepository()
    private var versionInfoResult = MutableLiveData<ApiResult<*>>()
    /**
     * Receives failures from checkLatestVersion; no method here returns it.
     */
    private val versionErrorResult = MutableLiveData<ApiResult<*>>()
    private val accountResult = MutableLiveData<ApiResult<*>>()

    /**
     * 检查最新版本
     */
    fun checkLatestVersion(): LiveData<ApiResult<*>> {
        val disposable = repository.getUpdateInfo()
            .subscribe({
                // Success goes to versionInfoResult and failure to versionErrorResult, so the
                // returned value never carries an error.
                versionInfoResult.value = it
            }, {
                versionErrorResult.value = createErrorValue<Any?>(it)
            })
        addDisposable(disposable)
        // The same holder instance is returned on every call.
        return versionInfoResult
    }

    /**
     * 获取私有配对信息
     */
    fun fetchAccountStatus(): LiveData<ApiResult<*>> {
        val disposable = repository.getPrivatePair()
            .subscribe({
                // Unlike checkLatestVersion, both success and a createErrorValue-wrapped failure
                // land in accountResult.
                accountResult.value = it
            }, {
                accountResult.value = createErrorValue<Any?>(it)
            })
        addDisposable(disposable)
        return accountResult
    }
}
