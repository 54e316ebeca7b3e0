/*
 * Builds multipart form bodies from local files and sends them through CommonService, wrapping
 * each Observable with tokenErrorTransformer. uploadFile sends one file part, either to the plain
 * upload endpoint or, when isEncryption is true, to the savePath variant with an extra text part.
 * uploadFiles puts several parts under the same file field and passes the stored user id as
 * session.
 */
package com.galdarix.mainlib.module.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.mainlib.http.service.CommonService

import io.reactivex.rxjava3.core.Observable

import java.io.File
import java.util.Date

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 *
 * Description: 本地文件的上传 仓库
 *
 */
class UploadFileRepository : BaseRepository() {
    private val commonService = createService(CommonService::class.java)


    /**
     * The caller must pass a non-null file, because the part name and the body both use non-null
     * assertions. For example, with fileName "scan", a file report.pdf and Date().time of 1234,
     * the part is named scan1234.pdf.
     */
    fun uploadFile(file: File?, fileName: String?, isEncryption: Boolean = false, savePath: String = "", text: String = ""): Observable<ApiResult<Any?>> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        val fileBody = file?.let { file.asRequestBody("multipart/form-data".toMediaType()) }

        builder.addFormDataPart("file", if (fileName != null) "${fileName}${Date().time}.${file!!.extension}" else file!!.name, fileBody!!)

        // savePath and text are used only in this branch. When isEncryption is false, their
        // defaults are ignored.
        return if (isEncryption) {
            builder.addFormDataPart("text", text)
            commonService.uploadFile(savePath, builder.build()).compose(ResponseTransformer.tokenErrorTransformer())
        } else {
            commonService.uploadFile(builder.build()).compose(ResponseTransformer.tokenErrorTransformer())
        }
    }

    fun uploadFiles(files: List<File>, fileName: String?): Observable<ApiResult<Any?>> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Each part takes its own Date().time, so files handled in the same millisecond with the
        // same extension get the same name. An empty list leaves the builder with no parts, and
        // OkHttp's build() then throws IllegalStateException.
        files.forEach { file ->
            val fileBody = file.asRequestBody("multipart/form-data".toMediaType())

            var finalFileName = file.name

            if (null != fileName) {
                finalFileName = "${fileName}${Date().time}.${file.extension}"
            }

            builder.addFormDataPart("file", finalFileName, fileBody)
        }
        return commonService.uploadMultiFiles(
            session = PreferenceUtil.userId,
            builder.build()
        ).compose(ResponseTransformer.tokenErrorTransformer())
    }

}
