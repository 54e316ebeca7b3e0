/*
 * Sends a staff phone captcha through SCaptchaRepository.savePhone and exposes the outcome in
 * captchaLiveData, mapping failures to an ApiResult with createErrorValue.
 */
package com.galdarix.mainlib.module.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd

class SCaptchaViewModel : BaseViewModel() {

    private val repository = SCaptchaRepository()
    private val spareLiveData = MutableLiveData<ApiResult<Any?>>()
    private val captchaLiveData = MutableLiveData<ApiResult<Any?>>()
    private val spareLiveData2 = MutableLiveData<ApiResult<Any?>>()


    /**
     * Every call reuses captchaLiveData and registers its subscription with addDisposable, so
     * BaseViewModel can dispose of it and repeated calls overwrite the earlier value.
     */
    fun sendCaptcha(vcd: VerifyCd): LiveData<ApiResult<Any?>> {
        val dispos = repository.savePhone(vcd).subscribe(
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
