/*
 * Immutable, Serializable record describing one user role.
 */
package com.galdarix.login.bean

import java.io.Serializable

/**
 * 用户角色Bean
 */
data class RoleBean(
    val mpaasId: String,
    val registerName: String,
    val registerPath: String,
    val roleCode: String,
    val roleName: String,
    val salesCode: Any
):Serializable {
    /**
     * Declared in the class body, so it is left out of equals and copy.
     */
    var isSelected = false//是否选中
}
