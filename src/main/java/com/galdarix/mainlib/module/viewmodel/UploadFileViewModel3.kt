/*
 * Starts an upload by file name through UploadFileRepository3 and reports the result, or a
 * createErrorValue failure, into one LiveData reused by every call.
 */
package com.galdarix.mainlib.module.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

class UploadFileViewModel3: BaseViewModel() {
    private val repository: UploadFileRepository3 = UploadFileRepository3()
    private val liveData = MutableLiveData<ApiResult<Any?>>()


    fun uploadByName(fileName: String?): MutableLiveData<ApiResult<Any?>> {
        // fileName must not be null; the non-null assertion throws before any request is made.
        val subscribe = repository.uploadCoordinate(fileName!!).subscribe(
            {
                liveData.value = it

            },
            {

                liveData.value = createErrorValue(it)
            }
        )
        addDisposable(subscribe)

        return liveData
    }

}
