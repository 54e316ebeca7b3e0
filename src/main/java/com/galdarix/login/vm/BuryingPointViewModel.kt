/*
 * Sends a page code and a JSON string through the repository's saveBuryingPoint and publishes the
 * outcome, either the result or an error wrapped by createErrorValue, on one LiveData that this
 * view model owns.
 */
package com.galdarix.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.login.activity.viewmodel.BuryingPointRepository
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class BuryingPointViewModel : BaseViewModel() {

    private val repository = BuryingPointRepository()
    private val resultData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    fun reportBuryingPoint(
        pageCode: String,
        jsonStr: String
    ): LiveData<ApiResult<*>> {
        val disposable =
            repository.saveBuryingPoint(pageCode, jsonStr)
                .subscribe({ result ->
                    resultData.value = result
                }, {
                    resultData.value = createErrorValue<Any?>(it)
                })
        addDisposable(disposable)
        // Every call returns the same LiveData, so observers from earlier calls also receive the
        // results of later reports.
        return resultData
    }

}
