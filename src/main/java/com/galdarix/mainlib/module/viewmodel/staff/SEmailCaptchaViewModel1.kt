/*
 * Drives a two-step email flow on SCaptchaRepository: sendEmailCaptcha requests a code through
 * requestResetPwdCode, and saveEmail submits the VerifyCd through savePhoneV2. Each step writes to
 * its own LiveData, so the UI can observe sending and saving separately. Errors arrive as
 * ApiResult values built by createErrorValue.
 */
package com.galdarix.mainlib.module.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd

class SEmailCaptchaViewModel1 : BaseViewModel() {
    private val repository = SCaptchaRepository()
    private val sendEmailLiveData = MutableLiveData<ApiResult<Any?>>()
    private val saveEmailLiveData = MutableLiveData<ApiResult<Any?>>()
    private val spareLiveData = MutableLiveData<ApiResult<Any?>>()

    /**
     * Neither method here sends the stored login id; the token-carrying counterparts are used by
     * SEmailCaptchaViewModel2.
     */
    fun sendEmailCaptcha(vcd: VerifyCd): LiveData<ApiResult<Any?>> {
        val dispos = repository.requestResetPwdCode(vcd).subscribe(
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

    fun saveEmail(vcd: VerifyCd): LiveData<ApiResult<Any?>> {

        val dispos = repository.savePhoneV2(vcd).subscribe(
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
