/*
 * Drives the home screen. It runs the app-list and update-info requests together and merges them
 * with HomeDataCombiner, and it can also load banners or the app list on their own. Every method
 * returns a LiveData holder that is reused on repeated calls.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import io.reactivex.rxjava3.core.Observable

/**
 * HomeRepository的ViewModel
 */
class HomeViewModel : BaseViewModel() {
    private val repository = HomeRepository()
    private val bannersResult = MutableLiveData<ApiResult<*>>()
    private val myAppsResult = MutableLiveData<ApiResult<*>>()
    private var homeDataResult = MutableLiveData<ApiResult<*>>()

    /**
     * zip calls HomeDataCombiner only after both requests have emitted. If either one errors, the
     * whole result becomes an error value, even though the combiner could handle a failed
     * ApiResult.
     */
    fun loadHomeData(): LiveData<ApiResult<*>> {
        val fetchAppsObservable = repository.fetchMyAppList()
        val fetchUpdateInfoObservable = repository.fetchUpdateInfo()
        val disposable = Observable.zip(fetchAppsObservable, fetchUpdateInfoObservable, HomeDataCombiner).subscribe({
            homeDataResult.value = it
        }, {
            homeDataResult.value = createErrorValue<Any?>(it)
        })

        addDisposable(disposable)

        return homeDataResult
    }

    fun loadBanners(): LiveData<ApiResult<*>> {
        val disposable = repository.fetchBanners()
                .subscribe({
                    bannersResult.value = it
                }, {
                    bannersResult.value = createErrorValue<Any?>(it)
                })

        addDisposable(disposable)

        return bannersResult
    }

    /**
     * Issues its own app-list request, separate from the one made inside loadHomeData.
     */
    fun loadMyApps(): LiveData<ApiResult<*>> {
        val disposable = repository.fetchMyAppList()
                .subscribe({
                    myAppsResult.value = it
                }, {
                    myAppsResult.value = createErrorValue<Any?>(it)
                })

        addDisposable(disposable)

        return myAppsResult
    }
}
