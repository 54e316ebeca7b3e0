/*
 * Token-carrying version of the email flow: sendEmailCaptchaV2 and saveEmailV2 call the repository
 * methods that send the stored login id with a "Bearer " prefix. Each method publishes either the
 * success result or a createErrorValue result into its own LiveData, reused across calls, and
 * registers the subscription with addDisposable.
 */
package com.galdarix.mainlib.module.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd

class SEmailCaptchaViewModel2 : BaseViewModel() {
    private val repository = SCaptchaRepository()
    private val sendEmailLiveData = MutableLiveData<ApiResult<Any?>>()
    private val saveEmailLiveData = MutableLiveData<ApiResult<Any?>>()
    private val spareLiveData = MutableLiveData<ApiResult<Any?>>()

    /**
     * The login id is read when the repository method is called, so it must already be stored
     * before this runs for the request to carry it.
     */
    fun sendEmailCaptchaV2(vcd: VerifyCd): LiveData<ApiResult<Any?>> {
        val dispos = repository.requestResetPwdCodeWithToken(vcd).subscribe(
            {
                sendEmailLiveData.value = it
            },
            {
                val result = createErrorValue<Any?>(it)
                sendEmailLiveData.value = result
            }
        )
        addDisposable(dispos)
        return sendEmailLiveData
    }

    fun saveEmailV2(vcd: VerifyCd): LiveData<ApiResult<Any?>> {

        val dispos = repository.savePhoneWithToken(vcd).subscribe(
            {
                saveEmailLiveData.value = it
            },
            {
                val result = createErrorValue<Any?>(it)
                saveEmailLiveData.value = result

            }
        )
        addDisposable(dispos)
        return saveEmailLiveData

    }
}
