/*
 * Mutable, Serializable sign-up input: free-text fields start null, while account, user and
 * register types default to OpenAccount and idType to hcoc.
 */
package com.galdarix.login.bean

import java.io.Serializable

/**
 * 注册时的信息
 */
class RegisterInfo: Serializable {
    var username: String ? = null //用户名
    var accountType: String = "OpenAccount" //"OpenAccount"
    var avatar: String ? = null //头像
    var fullName: String ? = null
    var password: String ? = null //密码
    var confirmPassword: String ? = null   //确认密码
    var phone: String ? = null //手机号
    var countryId: String ? = null
    var email: String ? = null //邮箱
    var areaCode: String ? = null //区号
    var userType: String = "OpenAccount" //默认“OpenAccount”
    /**
     * Non-null, so an unset role is an empty string rather than null.
     */
    var roleCode: String = "" //角色编码
    var registerType: String = "OpenAccount" //OpenAccount
    var idType: String = "hcoc" //默认“hcoc”


}
