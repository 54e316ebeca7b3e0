/*
 * Loads the key string and the language resources through GetKeyRepository, each into its own
 * LiveData. Successes and createErrorValue failures land in the same field for each request, and
 * each subscription goes to addDisposable.
 */
package com.galdarix.login.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

/**
 * 加密公钥与全部语言包
 */
class GetKeyViewModel : BaseViewModel() {

    private val repository = GetKeyRepository()

    /**
     * Holds the latest key answer; each loadPrivateKey call returns this same instance.
     */
    private val keyResult = MutableLiveData<ApiResult<*>>()

    private val languageResult = MutableLiveData<ApiResult<*>>()

    fun loadPrivateKey(): LiveData<ApiResult<*>> {
        val disposable = repository.getPrivateKey()
            .subscribe(
                {
                    keyResult.value = it
                },
                {
                    keyResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        return keyResult
    }

    /**
     * Loads every language's texts; the result also arrives on [languageDataResult].
     */
    fun loadResources(): LiveData<ApiResult<*>> {
        // Each call sends a new request, and every result replaces the previous value in
        // languageResult.
        val disposable = repository.getResources()
            .subscribe(
                {
                    languageResult.value = it
                },
                {
                    languageResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        return languageResult
    }

    /**
     * Lets an observer attach without starting a request, for example before loadResources is
     * called.
     */
    fun languageDataResult(): LiveData<ApiResult<*>> {
        return languageResult
    }
}
