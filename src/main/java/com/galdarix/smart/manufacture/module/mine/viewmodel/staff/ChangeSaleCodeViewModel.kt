/*
 * Sends a sales organization code change through SaleCodeRepository and exposes the result as
 * LiveData, writing each emission or a wrapped error into one shared holder.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.module.mine.repo.SaleCodeRepository

class ChangeSaleCodeViewModel : BaseViewModel() {
    private val repository = SaleCodeRepository()

    private val placeholderLiveData = MutableLiveData<ApiResult<*>>()

    private val salesOrgResult = MutableLiveData<ApiResult<*>>()

    private val extraLiveData = MutableLiveData<ApiResult<*>>()

    /**
     * 更换销售代码
     */
    fun loadSalesOrg(salesOrgCode: String): LiveData<ApiResult<*>> {
        val disposable = repository.changeSalesOrg(salesOrgCode)
            .subscribe ({
                salesOrgResult.value = it
            }, {
                // Errors become an ApiResult via createErrorValue, so observers handle success and
                // failure through one type.
                salesOrgResult.value = createErrorValue<Any?>(it)
            })
        this.addDisposable(disposable)
        // The same instance is returned on every call, so an attached observer also sees later
        // changes.
        return salesOrgResult
    }

}
