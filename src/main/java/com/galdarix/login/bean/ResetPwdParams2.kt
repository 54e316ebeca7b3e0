package com.galdarix.login.bean

/**
 * 重置密码参数: the account goes to phone or email.
 */
class ResetPwdParams2 {
    var phone: String? = null
    var email: String? = null
    var newPassword: String? = null
    var userCode: String? = null
    var verificationCode: String? = null
}
