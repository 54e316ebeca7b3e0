/*
 * Uploads a local file to an OBS bucket under a given key through a caller-supplied ObsClient, and
 * reports the outcome through optional callbacks. upload is the single entry point: files longer
 * than the multipart threshold go to uploadMultipart, and all others go through one putObject
 * call. Both paths run the SDK call inside runCatching and pass the resulting object key to
 * onSucceed. Any failure on either path goes through the same code mapping into an ApiResult
 * before onError is called. Only the multipart path forwards transfer progress to onProgress.
 */
package com.galdarix.mainlib.upload.obs

import com.blankj.utilcode.util.LogUtils
import com.galdarix.mainlib.bean.ApiResult
import com.obs.services.ObsClient
import com.obs.services.exception.ObsException
import com.obs.services.model.PutObjectRequest
import com.obs.services.model.UploadFileRequest
import java.io.File

/**
 * 使用OBS的api进行文件上传
 */
class ObsUploadApiUtils {

    private val tag = ObsUploadApiUtils::class.java.simpleName

    /**
     * Sizes are Long, so products such as 100 * oneMb stay in Long arithmetic; the multipart
     * threshold built from them is 104,857,600 bytes.
     */
    private val oneKb = 1024L
    private val oneMb = oneKb * 1024L
    private val oneGb = oneMb * 1024L

    /** 100M */
    private val multipartThreshold = 100 * oneMb

    /**
     * 上传文件
     * @param obsClient OBS 的 Client
     * @param bucket 上传的桶
     * @param uploadKey 上传的路径(拼接好完整路径)
     * @param file 需要上传的文件
     * @param onSucceed onSucceed
     * @param onError onError
     * @param onProgress onProgress
     */
    fun upload(
        obsClient: ObsClient, bucket: String, uploadKey: String, file: File,
        onSucceed: ((url: String) -> Unit)?, onError: ((ApiResult<*>) -> Unit)?,
        onProgress: ((current: Long, total: Long) -> Unit)?
    ) {
        // A file of exactly 100 MiB stays on the single-request path, since only strictly greater
        // lengths switch to multipart; the early return keeps both paths from running.
        if (isMultipartRequired(file)) {
            uploadMultipart(obsClient, bucket, uploadKey, file, onSucceed, onError, onProgress)
            return
        }
        LogUtils.i(tag, "asyncUpload === start ===")
        val request = PutObjectRequest(bucket, uploadKey)
        request.setFile(file)
        // Progress is sampled about every 1% of the file: a 50 MiB file gives 52,428,800 / 100 =
        // 524,288 bytes. A length of 0, as for an empty or missing file, falls back to 1 MiB so
        // the interval is never zero.
        request.setProgressInterval(if (file.length() <= 0) oneMb else file.length() / 100L)

        runCatching {
            obsClient.putObject(request)
        }.onSuccess {
            LogUtils.i(tag, "asyncUpload onSuccess===:$it \nbucket=${request.bucketName}")
            // onSucceed is handed the object key from the put result.
            onSucceed?.invoke(it.objectKey)
        }.onFailure {
            val errorMessage = it.message ?: "上传失败"
            // OBS service errors go through toApiResult's code mapping, while any other Throwable
            // caught by runCatching becomes code 999 with its own message or the default text.
            val result = if (it is ObsException) {
                toApiResult(it)
            } else {
                ApiResult<Any>(999, errorMessage)
            }
            LogUtils.e(tag, "asyncUpload error:$it")
            LogUtils.e(tag, "asyncUpload error = $result")
            onError?.invoke(result)
        }
    }

    /**
     * 断点上传
     */
    private fun uploadMultipart(
        obsClient: ObsClient, bucket: String, uploadKey: String, file: File,
        onSucceed: ((url: String) -> Unit)?, onError: ((ApiResult<*>) -> Unit)?,
        onProgress: ((current: Long, total: Long) -> Unit)?
    ) {
        val request = UploadFileRequest(bucket, uploadKey)
        request.setUploadFile(file.absolutePath)
        // Five parallel tasks upload 10 MiB parts, so a 250 MiB file becomes 25 parts; with
        // checkpointing disabled, no checkpoint record is kept to resume from.
        request.setTaskNum(5)
        request.setPartSize(10 * oneMb)
        request.setEnableCheckpoint(false)
        request.setProgressListener { status ->
            LogUtils.i(tag, "asyncUpload AverageSpeed:${status.averageSpeed}")
            LogUtils.i(tag, "asyncUpload TransferPercentage:${status.transferPercentage}")
            // The callback gets byte counts from the listener status, while the average speed and
            // percentage are only logged.
            onProgress?.invoke(status.transferredBytes, status.totalBytes)
        }
        LogUtils.i(tag, "asyncUploadMultipart2 === start ===")

        runCatching {
            obsClient.uploadFile(request)
        }.onSuccess {
            onSucceed?.invoke(it.objectKey)
        }.onFailure {
            val errorMessage = it.message ?: "上传失败"
            val result = if (it is ObsException) {
                toApiResult(it)
            } else {
                ApiResult<Any>(999, errorMessage)
            }
            onError?.invoke(result)
        }
    }

    private fun toApiResult(obsException: ObsException): ApiResult<*> {
        var error = obsException.errorMessage ?: "上传失败"
        LogUtils.e(tag, "asyncUpload errorCode = ${obsException.errorCode}")
        val currentCode: Int
        // NoSuchUpload maps to 997 with the termination text; every other OBS error code becomes
        // 999 with the SDK error message, or the default text when that is null.
        if (obsException.errorCode == "NoSuchUpload") {
            currentCode = 997
            error = "上传终止"
        } else {
            currentCode = 999
        }
        LogUtils.e(tag, "asyncUpload error = $error")
        val result = ApiResult<Any>(currentCode, error)
        return result
    }

    /**
     * A null file counts as not needing multipart.
     */
    private fun isMultipartRequired(file: File?): Boolean = file != null && file.length() > multipartThreshold
}
