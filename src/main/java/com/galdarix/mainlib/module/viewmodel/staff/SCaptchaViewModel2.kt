/*
 * Same flow as SCaptchaViewModel but routed through savePhoneV2, so the request goes to the
 * service's saveSPhone2 call instead of saveSPhone.
 */
package com.galdarix.mainlib.module.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd

class SCaptchaViewModel2 : BaseViewModel() {

    private val repository = SCaptchaRepository()
    private val spareLiveData = MutableLiveData<ApiResult<Any?>>()
    private val captchaLiveData = MutableLiveData<ApiResult<Any?>>()
    private val spareLiveData2 = MutableLiveData<ApiResult<Any?>>()


    /**
     * Errors are converted by createErrorValue and posted to the same captchaLiveData as
     * successes, so observers inspect the result rather than handle an exception.
     */
    fun sendCaptchaV2(vcd: VerifyCd): LiveData<ApiResult<Any?>> {
        val dispos = repository.savePhoneV2(vcd).subscribe(
            {
                captchaLiveData.value = it
            },
            {
                val result = createErrorValue<Any?>(it)
                captchaLiveData.value = result
            }
        )
        addDisposable(dispos)

        return captchaLiveData
    }
}
