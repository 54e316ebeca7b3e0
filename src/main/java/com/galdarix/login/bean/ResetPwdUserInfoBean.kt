package com.galdarix.login.bean

/**
 * 忘记密码时按手机号查到的用户
 */
data class ResetPwdUserInfoBean(
    val userId: String? = null,
    val username: String? = null,
    val fullName: String? = null,
    val phone: String? = null
)
