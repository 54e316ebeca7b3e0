/*
 * Carries a verification-code request as mutable fields; helpers derive the combined phone, the
 * encrypted receiver and the update type from areaCode, phone and email.
 */
package com.galdarix.login.util.verify

import android.text.TextUtils
import com.galdarix.login.util.encryptReceiver

data class RequestVerifyCodeBean(
    var areaCode: String = "",
    var phone: String = "",
    var email: String = "",
    var fullPhone: String = "",
    var captchaVerifyParam: String = "",
    var sendType: Boolean = false,
    var userCode: String = "",
    var updateType: String = "", //updateType=1-手机号码 updateType=2-邮箱地址
    var secretText: String = "",
    var applicationCode: String = "GTMAPP",
    var register: Boolean = false
) {

    /**
     * Plain concatenation with no separator, e.g. areaCode "44" and phone "7000" give "447000".
     */
    fun handleFullPhone(): String {
        return areaCode + phone
    }

    /**
     * 加密验证码接收账号（区号+手机号）
     * @return String
     */
    fun handleSecret(): String {
        // Returns an empty string when phone is empty, even if an email is set.
        return if (!TextUtils.isEmpty(phone)) encryptReceiver(
            areaCode + phone,
            "2"
        ) else ""
    }

    /**
     * 密码修改类型 1-手机号码 2-邮箱地址
     * @return String
     */
    fun handleUpdateType(): String {
        // Phone wins over email: "1" if phone is non-empty, else "2" if email is non-empty, else
        // an empty string.
        return if (TextUtils.isEmpty(phone)) {
            if (TextUtils.isEmpty(email)) {
                ""
            } else {
                "2"
            }
        } else {
            "1"
        }
    }
}
