/*
 * Declares a CountryRepository and a private LiveData of ApiResult but no methods, so nothing
 * outside the class reads or fills either.
 */
package com.galdarix.login.activity.viewmodel.staff

import androidx.lifecycle.MutableLiveData

import com.galdarix.login.activity.viewmodel.CountryRepository
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class PCounViewModel : BaseViewModel() {
    private val countryRepository = CountryRepository()
    private val countryResult = MutableLiveData<ApiResult<*>>()
}
