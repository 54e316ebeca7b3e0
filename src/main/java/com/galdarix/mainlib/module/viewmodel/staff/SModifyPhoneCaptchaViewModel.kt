/*
 * Handles the staff phone-change flow: sendModifyPhoneCaptcha requests a code through
 * requestResetPwdCode, and saveModifyPhone submits the new number and code through savePhone.
 * Results and createErrorValue failures go to two separate LiveData objects, each reused by
 * repeated calls.
 */
package com.galdarix.mainlib.module.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd

/**
 * 修改手机号验证码ViewModel
 */
class SModifyPhoneCaptchaViewModel : BaseViewModel() {
    private val repository = SCaptchaRepository()
    private val sendPhoneLiveData = MutableLiveData<ApiResult<Any?>>()
    private val savePhoneLiveData = MutableLiveData<ApiResult<Any?>>()
    private val spareLiveData = MutableLiveData<ApiResult<Any?>>()

    /**
     * Shares requestResetPwdCode with SEmailCaptchaViewModel1.sendEmailCaptcha, so both flows go
     * through the service's getSCodeForResetPwd call without a token.
     */
    fun sendModifyPhoneCaptcha(vcd: VerifyCd): LiveData<ApiResult<Any?>> {
        val dispos = repository.requestResetPwdCode(vcd).subscribe(
            {
                sendPhoneLiveData.value = it
            },
            {
                val result = createErrorValue<Any?>(it)
                sendPhoneLiveData.value = result
            }
        )
        addDisposable(dispos)

        return sendPhoneLiveData
    }

    /*
     * 保存新手机号和验证码
     * */
    fun saveModifyPhone(vcd: VerifyCd): LiveData<ApiResult<Any?>> {

        // Repeated saves overwrite savePhoneLiveData, so observers only see the latest result.
        val dispos = repository.savePhone(vcd).subscribe(
            {
                savePhoneLiveData.value = it
            },
            {
                val result = createErrorValue<Any?>(it)
                savePhoneLiveData.value = result

            }
        )
        addDisposable(dispos)
        return savePhoneLiveData

    }
}
