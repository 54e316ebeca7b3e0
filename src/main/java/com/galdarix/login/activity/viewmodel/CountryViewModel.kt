/*
 * Fetches countries through CountryRepository.getCountries and publishes each outcome into one of
 * two LiveData fields. loadCountries writes the full or filtered list and loadCountry writes the
 * single-country answer, so observers of one never see the other's data. Errors become
 * createErrorValue results in the same field, and every subscription is handed to addDisposable.
 */
package com.galdarix.login.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

/**
 * 国家列表/单个国家
 */
class CountryViewModel : BaseViewModel() {

    private val countryRepository = CountryRepository()

    private val countryResult = MutableLiveData<ApiResult<*>>()

    private val countryDetailResult = MutableLiveData<ApiResult<*>>()

    /**
     * @param countryCode 国家代码; null loads every country
     */
    fun loadCountries(countryCode: String? = null): LiveData<ApiResult<*>> {
        // Each call starts a new request but returns the same LiveData, so observers attached
        // after an earlier call also receive later results.
        val disposable = countryRepository.getCountries(countryCode)
            .subscribe(
                {
                    // LiveData.setValue must be called on the main thread, so the chain has to
                    // deliver its results there.
                    countryResult.value = it
                },
                {
                    countryResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        return countryResult
    }

    /**
     * 按国家代码取该国家(列表中只有这一个)
     */
    fun loadCountry(countryCode: String): LiveData<ApiResult<*>> {
        // Uses the same repository call as loadCountries; only the target LiveData differs.
        val disposable = countryRepository.getCountries(countryCode)
            .subscribe(
                {
                    countryDetailResult.value = it
                },
                {
                    countryDetailResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        return countryDetailResult
    }
}
