/*
 * Generic response wrapper whose code and msg come from the JSON keys code and msg, with status
 * checks against the constant codes.
 */
package com.galdarix.mainlib.bean

import com.google.gson.annotations.SerializedName

class ApiResult<T>(
        @field:SerializedName(FIELD_CODE) var code: Int? = STATUS_OK,
        @field:SerializedName(FIELD_MSG) var msg: String? = ""
) {

    companion object {
        const val STATUS_OK = 0
        const val STATUS_ERROR = -1
        const val STATUS_PART_ERROR = -2
        const val FIELD_CODE = "code"
        const val FIELD_MSG = "msg"
        const val FIELD_ECODE = "ecode"
    }

    var ecode: String? = null
    var data: T? = null

    /**
     * Copies status only, not data, so a result of another type can carry the same outcome.
     */
    fun copyStatus(apiResult: ApiResult<*>) {
        code = apiResult.code
        ecode = apiResult.ecode
        msg = apiResult.msg
    }

    val isSuccess: Boolean
        get() = code != null && code == STATUS_OK

    /**
     * Only -1 counts, so STATUS_PART_ERROR (-2) is neither an error here nor a success.
     */
    fun onError(): Boolean {
        return code != null && code == STATUS_ERROR
    }
}
