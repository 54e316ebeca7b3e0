/*
 * Uploads a single file as the file part of a multipart form through CommonService.uploadFile, on
 * a BaseStaffRepository base. It keeps the file's own name unless fileName is given. In that case
 * it appends the current epoch milliseconds and the file's extension.
 */
package com.galdarix.mainlib.module.viewmodel

import com.galdarix.mainlib.base.BaseStaffRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.mainlib.http.service.CommonService

import io.reactivex.rxjava3.core.Observable

import java.io.File
import java.util.Date

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadFileRepository2 : BaseStaffRepository() {
    private val commonService = createService(CommonService::class.java)

    fun uploadFile(file: File, fileName: String?): Observable<ApiResult<Any?>> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        val fileBody = file.asRequestBody("multipart/form-data".toMediaType())

        var finalFileName = file.name

        if (null != fileName) {
            // For fileName "photo", a file a.jpg and Date().time of 1234, the name is
            // photo1234.jpg. A file without an extension gives photo1234. with a trailing dot.
            finalFileName = "${fileName}${Date().time}.${file.extension}"
        }

        builder.addFormDataPart("file", finalFileName, fileBody)

        return commonService.uploadFile(builder.build()).compose(ResponseTransformer.tokenErrorTransformer())
    }

}
