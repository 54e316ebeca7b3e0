/*
 * Holds a verify-code repository and a result LiveData for the view model.
 */
package com.galdarix.login.vm

import androidx.lifecycle.MutableLiveData
import com.galdarix.login.util.verify.VerifyCodeRepository
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class VerifyCodeViewModel : BaseViewModel() {

    /**
     * Built on first access only, without locking, so it must be read from one thread.
     */
    private val repository by lazy(LazyThreadSafetyMode.NONE) { VerifyCodeRepository() }

    private val resultData: MutableLiveData<ApiResult<*>> = MutableLiveData()

}
