/*
 * Holds the result of a verification-code request as parsed by Gson: the code, whether verifying
 * and whether sending succeeded, and a failure message for each.
 */
package com.galdarix.login.util.verify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * It is Serializable, so it can be put in a Bundle. The two Boolean fields have no default, so
 * they must be passed when it is built in code.
 */
data class ResponseVerifyCodeBean(
        @SerializedName("verifyCode")
        var verifyCode: String = "",
        @SerializedName("verifyResult")
        var verifyResult: Boolean,
        @SerializedName("verifyFailMsg")
        var verifyFailMsg: String = "",
        @SerializedName("sendResult")
        var sendResult: Boolean,
        @SerializedName("sendFailMsg")
        var sendFailMsg: String = ""
):Serializable{

}
