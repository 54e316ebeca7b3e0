/*
 * Queries the sales organizations for a user through SaleCodeRepository and publishes the result,
 * or a wrapped error, in saleCodeResult.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.module.mine.repo.SaleCodeRepository

class SaleCodeViewModel : BaseViewModel() {
    private val repository = SaleCodeRepository()

    private val saleCodeResult = MutableLiveData<ApiResult<*>>()

    private val organizationCodeResult = MutableLiveData<ApiResult<*>>()

    /**
     * 搜索代码
     */
    fun loadSaleCode(userId: String?): LiveData<ApiResult<*>> {
        val disposable = repository.querySalesOrgByUserId(userId)
            .subscribe ({
                saleCodeResult.value = it
            }, {
                saleCodeResult.value = createErrorValue<Any?>(it)
            })
        this.addDisposable(disposable)
        return saleCodeResult
    }
}
