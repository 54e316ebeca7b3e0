/*
 * Exposes remote lookups for the data-access application flow as LiveData. Each public method
 * starts a repository request and writes the outcome into its own holder. A success stores the
 * emitted ApiResult, and a failure stores an error ApiResult built by createErrorValue. The method
 * registers the subscription with addDisposable and returns the holder at once, before any result
 * arrives. Each call starts a new request but returns the same holder, so an observer attached
 * once keeps receiving later results, and when calls overlap the request that finishes last sets
 * the value.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.ApplyDataAccessParams

class ApplyDataAccessViewModel : BaseViewModel() {

    private val repository = ApplyDataAccessRepository()
    /**
     * Assigning value on a MutableLiveData is only allowed on the main thread, so the repository
     * streams used below must deliver their callbacks there.
     */
    private val salesGroupResult = MutableLiveData<ApiResult<*>>()
    private val salesGroupListResult = MutableLiveData<ApiResult<*>>()
    private val salesGroupDetailResult = MutableLiveData<ApiResult<*>>()
    private val salesOrgResult = MutableLiveData<ApiResult<*>>()
    private val appDetailResult = MutableLiveData<ApiResult<*>>()
    private val salesOrgListResult = MutableLiveData<ApiResult<*>>()
    private val appListResult = MutableLiveData<ApiResult<*>>()
    private val typeNameResult = MutableLiveData<ApiResult<*>>()
    private val applyDataAccessResult = MutableLiveData<ApiResult<*>>()
    private val pendingResult = MutableLiveData<ApiResult<*>>()

    /**
     * Submits the application; failures reach the caller as an error ApiResult in the holder, not
     * as a thrown exception.
     */
    fun applyDataAccess(applyDataAccessParams: ApplyDataAccessParams): LiveData<ApiResult<*>> {
        val disposable = repository.applyDataAccess(applyDataAccessParams)
                .subscribe({
                    applyDataAccessResult.value = it
                }, {
                    applyDataAccessResult.value = createErrorValue<Any?>(it)
                })

        // The subscription is handed to addDisposable rather than kept in a field, so this class
        // holds no reference to it.
        addDisposable(disposable)

        return applyDataAccessResult
    }

    /**
     * Queries getMyAccessApps with typeName; both outcomes land in typeNameResult.
     */
    fun fetchByTypeName(typeName: String): LiveData<ApiResult<*>> {
        val disposable = repository.getMyAccessApps(typeName)
                .subscribe({
                    typeNameResult.value = it
                }, {
                    typeNameResult.value = createErrorValue<Any?>(it)
                })

        addDisposable(disposable)

        return typeNameResult
    }

    /**
     * Delegates to getBrandBranches with salesOrgCode, writing to salesOrgResult.
     */
    fun fetchSalesOrg(salesOrgCode: String): LiveData<ApiResult<*>> {
        val disposable = repository.getBrandBranches(salesOrgCode)
                .subscribe({
                    salesOrgResult.value = it
                }, {
                    salesOrgResult.value = createErrorValue<Any?>(it)
                })

        addDisposable(disposable)

        return salesOrgResult
    }

    /**
     * Delegates to getBrandBranchChildren with id, writing to appDetailResult.
     */
    fun fetchAppDetail(id: String): LiveData<ApiResult<*>> {
        val disposable = repository.getBrandBranchChildren(id)
                .subscribe({
                    appDetailResult.value = it
                }, {
                    appDetailResult.value = createErrorValue<Any?>(it)
                })

        addDisposable(disposable)

        return appDetailResult
    }

    /**
     * Takes the same kind of argument as fetchSalesOrg but calls getCategoryBranches and uses a
     * separate holder, so the two lists can be observed independently.
     */
    fun fetchSalesOrgList(salesOrgCode: String): LiveData<ApiResult<*>> {
        val disposable = repository.getCategoryBranches(salesOrgCode)
                .subscribe({
                    salesOrgListResult.value = it
                }, {
                    salesOrgListResult.value = createErrorValue<Any?>(it)
                })

        addDisposable(disposable)

        return salesOrgListResult
    }

    /**
     * Delegates to getCategoryBranchChildren with id, writing to appListResult.
     */
    fun fetchAppList(id: String): LiveData<ApiResult<*>> {
        val disposable = repository.getCategoryBranchChildren(id)
                .subscribe({
                    appListResult.value = it
                }, {
                    appListResult.value = createErrorValue<Any?>(it)
                })

        addDisposable(disposable)

        return appListResult
    }

    /**
     * Delegates to getChannelBranches with salesGroup.
     */
    fun fetchSalesGroupList(salesGroup: String): LiveData<ApiResult<*>> {
        val disposable = repository.getChannelBranches(salesGroup)
                .subscribe({
                    salesGroupListResult.value = it
                }, {
                    salesGroupListResult.value = createErrorValue<Any?>(it)
                })

        addDisposable(disposable)

        return salesGroupListResult
    }

    /**
     * Delegates to getDealerBranches with salesGroup.
     */
    fun fetchSalesGroupDetail(salesGroup: String): LiveData<ApiResult<*>> {
        val disposable = repository.getDealerBranches(salesGroup)
                .subscribe({
                    salesGroupDetailResult.value = it
                }, {
                    salesGroupDetailResult.value = createErrorValue<Any?>(it)
                })

        addDisposable(disposable)

        return salesGroupDetailResult
    }

    /**
     * Delegates to getRegionBranches with salesGroup; the three salesGroup methods each keep their
     * own holder.
     */
    fun fetchSalesGroup(salesGroup: String): LiveData<ApiResult<*>> {
        val disposable = repository.getRegionBranches(salesGroup)
                .subscribe({
                    salesGroupResult.value = it
                }, {
                    salesGroupResult.value = createErrorValue<Any?>(it)
                })

        addDisposable(disposable)

        return salesGroupResult
    }


}
