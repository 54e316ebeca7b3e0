/*
 * Declares a BaseViewModel holding an SCaptchaRepository and a private LiveData of Any.
 */
package com.galdarix.mainlib.module.viewmodel.staff

import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel

class StudyViewModel2 : BaseViewModel() {

    private val repository = SCaptchaRepository()

    private val result = MutableLiveData<Any>()
}
