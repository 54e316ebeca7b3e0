/*
 * Uploads a local file to an OSS bucket through a caller-supplied OSS client using the SDK's
 * asynchronous calls, so upload returns before the transfer ends and the outcome arrives later
 * through the optional callbacks. Files up to 5 GiB use a single asyncPutObject request, and
 * larger ones use asyncMultipartUpload. Both paths mark the metadata to forbid overwriting an
 * existing key, enable CRC64 checking and forward byte progress to onProgress. Both also send
 * failures through toApiResult, which turns the SDK's client or service exception into an
 * ApiResult code that callers can tell apart.
 */
package com.galdarix.mainlib.upload.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.galdarix.mainlib.bean.ApiResult
import java.io.File

/**
 * 使用OSS的api进行文件上传
 */
class OssUploadApiUtils {

    private val tag = "HWorkUploadUtils_TAG_Oss"

    private val requestCache = mutableMapOf<Any, Any>()

    private val kiloBytes = 1024
    private val megaBytes = kiloBytes * kiloBytes
    /**
     * Converting to Long before the last multiply keeps the threshold out of Int arithmetic: 5 *
     * gigaBytes is 5,368,709,120, which is beyond the 32-bit Int maximum of 2,147,483,647.
     */
    private val gigaBytes = megaBytes * kiloBytes.toLong()

    /** 5G */
    private val multipartThreshold = 5 * gigaBytes

    /**
     * 上传文件
     * @param oss oss
     * @param bucket 上传的桶
     * @param uploadKey 上传的路径(拼接好完整路径)
     * @param file 需要上传的文件
     * @param onSucceed onSucceed
     * @param onError onError
     * @param onProgress onProgress
     */
    fun upload(
        oss: OSS, bucket: String, uploadKey: String, file: File,
        onSucceed: ((url: String) -> Unit)?, onError: ((ApiResult<*>) -> Unit)?,
        onProgress: ((current: Long, total: Long) -> Unit)?
    ) {
        if (isMultipartRequired(file)) {
            uploadMultipart(oss, bucket, uploadKey, file, onSucceed, onError, onProgress)
            return
        }
        LogUtils.i(tag, "asyncUpload === start ===")
        // 构造上传请求
        val metadata = ObjectMetadata()
        // The forbid-overwrite header makes the service reject a put to a key that already exists,
        // and toApiResult reports that rejection as code 998.
        setForbidOverwrite(metadata, true)
        val put = PutObjectRequest(bucket, uploadKey, file.absolutePath, metadata)
        // CRC64 checking has the SDK verify the uploaded data against a checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES)
        // 异步上传时可以设置进度回调
        put.setProgressCallback { _, currentSize, totalSize ->
            OSSLog.logDebug("[testasyncUpload] - $currentSize $totalSize", false)
            // 计算当前上传百分比
            val progress = (100 * currentSize / totalSize).toInt()
            // The percentage is only logged: 30 of 120 bytes gives 100 * 30 / 120 = 25, and
            // integer division rounds any fraction down.
            LogUtils.i(tag, "asyncUploading 上传中[${put.objectKey}]-($progress)")
            onProgress?.invoke(currentSize, totalSize)
        }
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                LogUtils.i(tag, "asyncUpload onSuccess===$result\nbucketName=${request.bucketName}")
                // On this path, success reports the object key taken from the request.
                onSucceed?.invoke(request.objectKey)
            }

            override fun onFailure(
                request: PutObjectRequest,
                clientException: ClientException?, serviceException: ServiceException?
            ) {
                // Client and service exceptions are both nullable here, so toApiResult decides
                // which one sets the code.
                val result = toApiResult(clientException, serviceException)
                LogUtils.e(tag, "asyncUpload error = $result")
                onError?.invoke(result)
            }
        })
    }

    /**
     * 分片上传
     */
    private fun uploadMultipart(
        oss: OSS, bucket: String, uploadKey: String, file: File,
        onSucceed: ((url: String) -> Unit)?, onError: ((ApiResult<*>) -> Unit)?,
        onProgress: ((current: Long, total: Long) -> Unit)?
    ) {
        LogUtils.i(tag, "asyncUploadMultipart uploadKey = $uploadKey")
        val metadata = ObjectMetadata()
        setForbidOverwrite(metadata, true)
        // The multipart request carries the same forbid-overwrite metadata as the single put.
        val request =
            MultipartUploadRequest<MultipartUploadRequest<*>>(bucket, uploadKey, file.absolutePath, metadata)
        LogUtils.i(tag, "asyncUploadMultipart Request = ${Gson().toJson(request)}")
        request.setCRC64(OSSRequest.CRC64Config.YES)
        request.setProgressCallback { _, currentSize, totalSize ->
            OSSLog.logDebug("[testMultipartUpload] - $currentSize $totalSize", false)
            val progress = (100 * currentSize / totalSize).toInt()
            LogUtils.i(tag, "asyncUploadMultipart  onProgress = $progress")

            // uploadId, objectKey and bucketName are read from the live request only for the log
            // line, and only when a progress callback exists.
            if (onProgress != null) {
                val uploadId = request.uploadId
                val objectKey = request.objectKey
                val bucketName = request.bucketName
                LogUtils.i(tag, "文件上传过程中 bucketName====$bucketName||objectKey====$objectKey||uploadId====$uploadId")
                onProgress(currentSize, totalSize)
            }

        }
        oss.asyncMultipartUpload(request,
            object :
                OSSCompletedCallback<MultipartUploadRequest<*>, CompleteMultipartUploadResult> {
                override fun onSuccess(
                    request: MultipartUploadRequest<*>,
                    result: CompleteMultipartUploadResult
                ) {
                    LogUtils.i(tag, "asyncUploadMultipart onSuccess = $result")
                    // Here the key comes from the completion result, not from the request.
                    onSucceed?.invoke(result.objectKey)
                }

                override fun onFailure(
                    request: MultipartUploadRequest<*>,
                    clientException: ClientException?, serviceException: ServiceException?
                ) {
                    val result = toApiResult(clientException, serviceException)
                    LogUtils.e(tag, "asyncUploadMultipart error = $result")
                    onError?.invoke(result)
                }

            })
    }

    private fun setForbidOverwrite(metadata: ObjectMetadata, forbid: Boolean) {
        // The header value is passed as the Boolean flag itself; both callers pass true.
        metadata.setHeader("x-oss-forbid-overwrite", forbid)
    }

    private fun toApiResult(
        clientException: ClientException?,
        serviceException: ServiceException?
    ): ApiResult<*> {
        // The client exception is checked first, so when both are present it decides the code: a
        // canceled upload gives 997, and any other client error gives 0.
        var currentMsg: String? = ""
        val currentCode: Int
        if (clientException != null) {
            currentCode = if (clientException.isCanceledException) {
                997
            } else {
                0
            }
            currentMsg = clientException.message
        } else if (serviceException != null) {
            // FileAlreadyExists, the service's answer to the forbid-overwrite header, gives 998;
            // other service errors give 999.
            currentCode = if (serviceException.errorCode == "FileAlreadyExists") {
                998
            } else {
                999
            }
            currentMsg = serviceException.message
        } else {
            // With neither exception the code is 0 and the message stays empty.
            currentCode = 0
        }
        LogUtils.e(tag, "asyncUploadSequel clientException:${clientException?.toString()}")
        LogUtils.e(tag, "asyncUploadSequel serviceException:${serviceException?.toString()}")
        // A null exception message becomes an empty string, so the ApiResult is always built with
        // a non-null text.
        val result = ApiResult<Any>(currentCode, currentMsg ?: "")
        return result
    }

    /**
     * Only files strictly larger than 5 GiB use multipart, and a null file counts as not needing
     * it.
     */
    private fun isMultipartRequired(file: File?): Boolean = file != null && file.length() > multipartThreshold
}
