/*
 * Immutable, Serializable record describing one user identity.
 */
package com.galdarix.login.bean

import java.io.Serializable

/**
 * 用户身份Bean
 */
data class IdentityBean(
    val createTime: String,
    val id: String,
    val identityDescription: String,
    val identityName: String,
    val status: String,
    val updateTime: Any,
    val identityCode: String
):Serializable {
    /**
     * Declared in the class body, so equals, hashCode and copy ignore it.
     */
    var isSelected = false//是否选中
}
