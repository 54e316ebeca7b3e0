/*
 * Loads registration identities and roles through IdentityRepository into two separate LiveData
 * fields, so the two answers never overwrite each other. Failures are turned into createErrorValue
 * results in the same field as the successes, and every subscription is registered with
 * addDisposable.
 */
package com.galdarix.login.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

/**
 * 注册身份与角色
 */
class IdentityViewModel : BaseViewModel() {

    private val repository = IdentityRepository()

    private val identityResult = MutableLiveData<ApiResult<*>>()

    private val roleResult = MutableLiveData<ApiResult<*>>()

    /**
     * Repeated calls, for example after the country changes, reuse identityResult, so the newest
     * answer replaces the older one for every observer.
     */
    fun loadIdentities(internationalCode: String?, openAccount: Boolean, countryId: String?): LiveData<ApiResult<*>> {
        val disposable = repository.getIdentities(internationalCode, openAccount, countryId)
            .subscribe(
                {
                    identityResult.value = it
                },
                {
                    identityResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        return identityResult
    }

    /**
     * Same pattern as loadIdentities, writing into roleResult.
     */
    fun loadRoles(countryId: String?): LiveData<ApiResult<*>> {
        val disposable = repository.getRoles(countryId)
            .subscribe(
                {
                    roleResult.value = it
                },
                {
                    roleResult.value = createErrorValue<Any?>(it)
                }
            )
        addDisposable(disposable)
        return roleResult
    }
}
