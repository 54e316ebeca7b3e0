/*
 * Requests the registration country list from CountryRepository and places the server result, or
 * an error ApiResult built by createErrorValue, into one LiveData that loadCountryList returns
 * read-only.
 */
package com.galdarix.login.activity.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.login.activity.viewmodel.CountryRepository
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class SCounViewModel : BaseViewModel() {
    private val countryRepository = CountryRepository()
    private val extraResult = MutableLiveData<ApiResult<*>>()
    private val countryResult = MutableLiveData<ApiResult<*>>()
    fun loadCountryList() : LiveData<ApiResult<*>> {
        // Uses getRegisterCountries, a different call from the getPhonePrefixes list that
        // LCounViewModel loads.
        val disposable = countryRepository.getRegisterCountries()
            .subscribe(
                {
                    countryResult.value = it
                },
                {
                    countryResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        return countryResult
    }
}
