/*
 * Fetches the phone-prefix dictionary from CountryRepository and writes the server result, or an
 * error ApiResult from createErrorValue, into one LiveData that loadCountries returns.
 */
package com.galdarix.login.activity.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.login.activity.viewmodel.CountryRepository
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class LCounViewModel : BaseViewModel(){
    private val countryRepository = CountryRepository()
    private val countryResult = MutableLiveData<ApiResult<*>>()
    /**
     * 获取国家列表(区号字典, SLoginActivity reads each entry as Coun)
     */
    fun loadCountries(): LiveData<ApiResult<*>> {
        val disposable = countryRepository.getPhonePrefixes()
            .subscribe(
                {
                    countryResult.value = it
                },
                {
                    countryResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        // Exposed as read-only LiveData so callers can observe but not write it; every call
        // returns this same instance.
        return countryResult
    }

}
