/*
 * Carries the settings for one upload: the values passed to the OBS or OSS client, the bucket, and
 * the save path. A non-empty objectKey replaces the generated key.
 */
package com.galdarix.mainlib.upload.obs

data class JsUploadOSS(
    /**
     * 存储路径
     */
    var savePath: String = "",
    /**
     * ak
     */
    var AK: String = "",
    /**
     * sk
     */
    var SK: String = "",
    var STSToken: String = "",
    // 存储方式 obs oss
    var saveType: String = "",
    var endPoint: String = "",
    // 存储桶
    var bukect: String = "",
    /**
     * 过期时间
     */
    val expiration: String = "",
    val objectKey: String = "",
    val bucketUrl: String = "",
)
