/*
 * Uploads a local file to OBS or OSS storage described by a JsUploadOSS and reports back through
 * callbacks. upload goes through uploadWithRetry to uploadFile, which builds the object key;
 * requestUpload then picks the route from saveType, and that route creates a new client for the
 * attempt. Outcomes return through notifySucceed, notifyFailure and notifyProgress, which log
 * against the key. A first failure with code 998 gets one more attempt under a new session id;
 * other failures, and any failure of that retry, go straight to the caller. The two upload helpers
 * are built lazily and shared across calls.
 */
package com.galdarix.mainlib.upload.obs

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.galdarix.baselib.utils.BaseUtil
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.mainlib.base.thread.DispatcherExecutor
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.upload.oss.OssUploadApiUtils
import com.galdarix.mainlib.utils.FileUtils
import com.galdarix.mainlib.utils.generateSessionId
import com.obs.services.ObsClient
import com.obs.services.ObsConfiguration

import java.io.File

/**
 * obs与oss的上传辅助类
 */
object JsUploadUtils {

    /**
     * Simple class name, used as the tag for every log call in this object.
     */
    private val TAG = JsUploadUtils::class.java.simpleName

    /**
     * Only called inside the executor task in uploadWithObs, so the first OBS upload builds the
     * helper on that thread.
     */
    private fun getObsUploadApi(): ObsUploadApiUtils {
        return obsUploadApiLazy.value
    }

    /**
     * SYNCHRONIZED locks, so the instance is built once by whichever thread reads it first,
     * including the executor thread used for OBS.
     */
    private val obsUploadApiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createObsUploadApi()
    }

    private fun getOssUploadApi(): OssUploadApiUtils {
        return ossUploadApiLazy.value
    }

    /**
     * NONE does no locking. The first attempt reads this on the thread that called upload, while a
     * 998 retry reads it on whichever thread delivered the first error.
     */
    private val ossUploadApiLazy = lazy(LazyThreadSafetyMode.NONE) {
        createOssUploadApi()
    }

    /** 设置OBS上传客户端信息 */
    private fun createObsClient(info: JsUploadOSS): ObsClient? {
        // Config and client are rebuilt for each attempt from the JsUploadOSS fields as they stand
        // at that moment.
        val config = ObsConfiguration().apply {
            endPoint = info.endPoint //定义endPoint
            connectionTimeout = 15 * 1000 //定义连接时间（毫秒为单位）
            socketTimeout = 15 * 1000 //定义Socket超时时间（毫秒为单位）
            maxConnections = 5 //最大并发请求
            maxErrorRetry = 2 //错误重试
        }
        // Any exception from the ObsClient constructor is logged and becomes null, which
        // uploadWithObs reports as code 999.
        return runCatching {
            LogUtils.i(TAG, "initClientInfo === start")
            ObsClient(info.AK, info.SK, info.STSToken, config).run {
                LogUtils.i(TAG, "initClientInfo === onSuccess")
                this
            }
        }.onFailure {
            LogUtil.logLongMessage(TAG, "initClientInfo error === ${it.message}")
        }.getOrNull()
    }

    /** 设置OSS上传客户端信息 */
    private fun createOssClient(info: JsUploadOSS): OSS? {
        // 为sts上传创建OSSClient
        val credentialProvider = OSSStsTokenCredentialProvider(
            info.AK, info.SK, info.STSToken
        )
        val conf = ClientConfiguration().apply {
            // 连接超时15秒
            connectionTimeout = 15 * 1000
            // socket超时15秒
            socketTimeout = 15 * 1000
            // 最大并发请求数5个
            maxConcurrentRequest = 5
            // 失败后最大重试次数2次
            maxErrorRetry = 2
        }
        // A construction failure is logged as an error and yields null, which uploadWithOss
        // reports as code 999.
        return runCatching {
            // SDK logging writes the request headers, security token included, so it is on only
            // in debug builds.
            OSSClient(Utils.getApp(), info.endPoint, credentialProvider, conf).also {
                if (BaseUtil.isDebug()) OSSLog.enableLog()
            }
        }.onFailure {
            LogUtils.e(TAG, "initOss error == ${it.message}", true)
        }.getOrNull()
    }

    private fun createObsUploadApi(): ObsUploadApiUtils {
        return ObsUploadApiUtils()
    }

    private fun createOssUploadApi(): OssUploadApiUtils {
        return OssUploadApiUtils()
    }

    /**
     * 上传文件
     * @param filePath 文件路径
     * @param onSuccess 成功回调
     * @param onError 失败回调
     */
    @JvmStatic
    fun upload(
        jsUploadOSS: JsUploadOSS,
        filePath: String,
        onSuccess: (savePath: String) -> Unit,
        onError: ((code: Int?, msg: String?) -> Unit)? = null
    ) {
        // The caller's two-argument error callback gets the ApiResult's code and msg through
        // notifyErrorWithCode. ::ignoreProgress discards progress, so only the log in
        // notifyProgress sees it.
        uploadWithRetry(jsUploadOSS, filePath, onSuccess, { err ->
            notifyErrorWithCode(onError, err)
        }, ::ignoreProgress)
    }

    /**
     * 上传文件，并在线路过期时进行重试
     * @param filePath 文件路径
     * @param onSuccess 成功回调
     * @param onError 失败回调
     * @param onProgress 进度回调
     */
    private fun uploadWithRetry(
        jsUploadOSS: JsUploadOSS,
        filePath: String,
        onSuccess: (savePath: String) -> Unit,
        onError: ((error: ApiResult<*>) -> Unit)? = null,
        onProgress: ((progress: Long, total: Long) -> Unit)? = null,
    ) {
        // Each attempt gets a new session id from generateSessionId. A failure of this first
        // attempt goes to retryIfExpired, not directly to onError.
        uploadFile(
            jsUploadOSS, filePath = filePath, imageUuid = generateSessionId(),
            onSuccess = onSuccess, { err ->
                retryIfExpired(
                    jsUploadOSS, filePath = filePath, onSuccess = onSuccess, onError = onError,
                    onProgress = onProgress, err = err
                )
            }, onProgress = onProgress
        )
    }

    /**
     * 生成上传Key并上传文件
     * @param filePath 文件路径
     * @param onSuccess 成功回调
     * @param onError 失败回调
     * @param onProgress 进度回调
     */
    private fun uploadFile(
        jsUploadOSS: JsUploadOSS,
        filePath: String,
        imageUuid: String,
        onSuccess: (savePath: String) -> Unit,
        onError: ((error: ApiResult<*>) -> Unit)? = null,
        onProgress: ((progress: Long, total: Long) -> Unit)? = null,
    ) {
        // Whatever FileUtils.getFileExtension returns for the path is appended after the session
        // id.
        val filename = FileUtils.getFileExtension(filePath)
        // A non-empty objectKey is used as is, so a retry targets the same key. Otherwise the key
        // is savePath, with a slash added only if missing, then the session id and filename.
        // Example: savePath "img" with id "s1" gives "img/s1" plus filename; "img/" gives the
        // same; an empty savePath gives "s1" plus filename.
        val uploadKey = jsUploadOSS.objectKey.ifEmpty {
            buildString {
                val path = jsUploadOSS.savePath
                if (path.isNotEmpty()) {
                    append(path)
                    if (!path.endsWith("/")) append("/")
                }
                append(imageUuid)
                append(filename)
            }
        }

        // Wraps all three callbacks so each outcome is logged with uploadKey before it is passed
        // on.
        requestUpload(
            jsUploadOSS, filePath, uploadKey, { downloadPath ->
                notifySucceed(uploadKey, onSuccess, downloadPath)
            }, { error ->
                notifyFailure(uploadKey, onError, error)
            }, { progress, total ->
                notifyProgress(uploadKey, onProgress, progress, total)
            }
        )
    }

    /**
     * 请求上传
     * @param filePath 文件路径
     * @param uploadKey 上传键
     * @param onSuccess 成功回调
     * @param onError 失败回调
     * @param onProgress 进度回调
     */
    private fun requestUpload(
        jsUploadOSS: JsUploadOSS,
        filePath: String,
        uploadKey: String,
        onSuccess: (downloadPath: String) -> Unit,
        onError: ((error: ApiResult<*>) -> Unit)? = null,
        onProgress: ((progress: Long, total: Long) -> Unit)? = null,
    ) {
        // 获取存储类型 obs或oss
        val saveType = jsUploadOSS.saveType.uppercase()
        // saveType was upper-cased, so "oss", "Oss" and "OSS" all take this branch.
        if (saveType == "OSS") {
            LogUtils.i(TAG, "requestUpload OSS")
            uploadWithOss(jsUploadOSS, filePath, uploadKey, onSuccess, onError, onProgress)
        } else if (saveType == "OBS") {
            LogUtils.i(TAG, "requestUpload OBS")
            uploadWithObs(jsUploadOSS, filePath, uploadKey, onSuccess, onError, onProgress)
        } else {
            // Any other saveType, empty included, fails at once with code 999 and no client is
            // created. Since 999 is not 998, retryIfExpired forwards it unchanged.
            onError?.invoke(
                ApiResult<Any?>(999, "上传失败")
            )
        }
    }

    /**
     * 通过OBS上传文件
     * @param filePath 文件路径
     * @param uploadKey 上传Key
     * @param onSuccess 成功回调
     * @param onError 失败回调
     * @param onProgress 进度回调
     */
    private fun uploadWithObs(
        jsUploadOSS: JsUploadOSS,
        filePath: String,
        uploadKey: String,
        onSuccess: (downloadPath: String) -> Unit,
        onError: ((error: ApiResult<*>) -> Unit)? = null,
        onProgress: ((progress: Long, total: Long) -> Unit)? = null,
    ) {
        val bucketName = jsUploadOSS.bukect
        // A null client reports failure through onError and returns here.
        val obsClient = createObsClient(jsUploadOSS) ?: run {
            onError?.invoke(ApiResult<Any?>(999, "上传失败"))
            return
        }
        // createObsClient has already run on the calling thread; only the upload call itself is
        // handed to the cached executor.
        DispatcherExecutor.getCachedExecutor()
            .execute {
                getObsUploadApi().upload(obsClient, bucketName, uploadKey, File(filePath), onSuccess, onError, onProgress)
            }
    }

    /**
     * 通过OSS上传文件
     * @param filePath 文件路径
     * @param uploadKey 上传Key
     * @param onSuccess 成功回调
     * @param onError 失败回调
     * @param onProgress 进度回调
     */
    private fun uploadWithOss(
        jsUploadOSS: JsUploadOSS,
        filePath: String,
        uploadKey: String,
        onSuccess: (downloadPath: String) -> Unit,
        onError: ((error: ApiResult<*>) -> Unit)? = null,
        onProgress: ((progress: Long, total: Long) -> Unit)? = null,
    ) {
        val bucketName = jsUploadOSS.bukect
        val oss = createOssClient(jsUploadOSS)
        LogUtils.i(TAG, "ossUpload uploadKey = $uploadKey")

        // A null client means createOssClient caught an exception. The 999 result goes to the
        // notifyFailure wrapper from uploadFile and from there to retryIfExpired on a first
        // attempt.
        if (oss == null) {
            notifyError(onError, ApiResult<Any?>(999, "上传失败"))
            return
        }
        // As with OBS, a null client reports failure through onError.
        oss?.let {
            LogUtils.i(TAG, "ossUpload asyncUpload 开始")
            // Unlike the OBS route, this call is made on the current thread. Its error callback
            // passes through notifyError before reaching the wrapper from uploadFile.
            getOssUploadApi().upload(oss, bucketName, uploadKey, File(filePath), onSuccess, { err ->
                notifyError(onError, err)
            }, onProgress)
        }
    }

    /**
     * No-op matching the (Long, Long) progress type, passed as ::ignoreProgress by upload.
     */
    private fun ignoreProgress(progress: Long, total: Long) {}

    /**
     * 通知进度
     * @param onProgress 进度回调
     * @param progress 进度值
     * @param total 总进度
     */
    private fun notifyProgress(
        uploadKey: String,
        onProgress: ((progress: Long, total: Long) -> Unit)?,
        progress: Long, total: Long,
    ) {
        // The percentage is computed in Long before toInt. For example, progress 512 of total 2048
        // gives 51200 / 2048 = 25.
        LogUtils.i(TAG, "updateFile uploadKey = $uploadKey ,progress = ${((100 * progress) / total).toInt()}")
        onProgress?.invoke(progress, total)
    }

    /**
     * 通知成功
     * @param downloadPath 下载路径
     * @param onSuccess 成功回调
     */
    private fun notifySucceed(uploadKey: String, onSuccess: (downloadPath: String) -> Unit, downloadPath: String) {
        LogUtils.i(TAG, "onSucceed uploadKey=$uploadKey")
        // The value given to onSuccess comes from getFileDownloadUrl(uploadKey), so for key
        // "img/s1.jpg" the caller receives "img/s1.jpg".
        onSuccess(getFileDownloadUrl(uploadKey))
    }

    /**
     * 通知失败
     * @param onError 失败回调
     * @param err 错误信息
     */
    private fun notifyFailure(
        uploadKey: String,
        onError: ((action: ApiResult<*>) -> Unit)?,
        err: ApiResult<*>,
    ) {
        LogUtils.e(TAG, "updateFile  uploadKey = $uploadKey ,onFailure: $err", true)
        onError?.invoke(err)
    }

    /**
     * 获取文件下载地址
     * @param key 上传Key
     * @return String
     */
    private fun getFileDownloadUrl(key: String): String {
        // The template only copies the key, so the returned string equals the upload key.
        val url = "$key"
        LogUtils.i(TAG, "getFileDownloadUrl === $url")
        return url
    }

    /**
     * Receives the error of the first attempt from uploadWithRetry and decides whether to try once
     * more with the same settings.
     */
    private fun retryIfExpired(
        jsUploadOSS: JsUploadOSS,
        filePath: String,
        onSuccess: (downloadPath: String) -> Unit,
        onError: ((error: ApiResult<*>) -> Unit)? = null,
        onProgress: ((progress: Long, total: Long) -> Unit)? = null,
        err: ApiResult<*>,
    ) {
        // Only code 998 leads to a second attempt. That attempt's error callback forwards straight
        // to onError, so there is never a third try. Example: the first attempt fails with 998 and
        // the second with 998 again; the caller receives the second 998.
        if (err.code == 998) {
            JsUploadUtils.uploadFile(
                jsUploadOSS, filePath, generateSessionId(), onSuccess, { action ->
                    onError?.invoke(action)
                }, onProgress
            )
        } else {
            onError?.invoke(err)
        }
    }

    private fun notifyError(onError: ((error: ApiResult<*>) -> Unit)?, err: ApiResult<*>) {
        onError?.invoke(err)
    }

    /**
     * Splits the ApiResult into code and msg for the public callback; when onError is null, the
     * error is dropped.
     */
    private fun notifyErrorWithCode(onError: ((code: Int?, msg: String?) -> Unit)?, err: ApiResult<*>) {
        onError?.invoke(err.code, err.msg)
    }
}
