/*
 * Uploads one file through UploadFileRepository2 and posts the server response, or
 * createErrorValue's error, into uploadResult. uploadFile returns that LiveData before the upload
 * finishes. Passing a fileName makes the repository build a timestamped part name, while leaving
 * it null keeps the file's own name.
 */
package com.galdarix.mainlib.module.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult

import java.io.File

class NewUploadFileViewModel : BaseViewModel() {
 private val repository = UploadFileRepository2()

    private val pendingResult = MutableLiveData<ApiResult<Any?>>()
    private val uploadResult = MutableLiveData<ApiResult<Any?>>()

    fun uploadFile(file: File, fileName: String? = null): LiveData<ApiResult<Any?>> {

        val disposable = repository.uploadFile(file, fileName).subscribe({
            uploadResult.value = it
        }, {
            uploadResult.value = createErrorValue(it)
        })
        addDisposable(disposable)
        return uploadResult
    }

}
