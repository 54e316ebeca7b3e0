/*
 * Checks a domain name value through the repository and posts the result, or an error wrapped by
 * createErrorValue, to one shared LiveData.
 */
package com.galdarix.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.login.repo.DomainNameRepository
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class DomainNameViewModel : BaseViewModel() {

    private val repository = DomainNameRepository()

    private val resultData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    /**
     * Repeated checks reuse resultData, so only the latest emission stays as its value.
     */
    fun checkDomainName(value: String): LiveData<ApiResult<*>> {
        val disposable = repository.fetchDomainName(value)
            .subscribe({ result ->
                resultData.value = result
            }, {

                resultData.value = createErrorValue<Any?>(it)
            }
            )
        addDisposable(disposable)
        return resultData
    }

}
