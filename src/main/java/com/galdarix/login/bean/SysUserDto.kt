/*
 * Serializable carrier for one user identity name string field.
 */
package com.galdarix.login.bean

data class SysUserDto(
    var identityName: String//身份
) : java.io.Serializable
