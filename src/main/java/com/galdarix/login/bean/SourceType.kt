/*
 * Immutable value holder for one user account record and its source type.
 */
package com.galdarix.login.bean

/**
 * delFlag is typed Any, so readers must check its runtime type.
 */
data class SourceType(
    val accountSourceType: String,
    val delFlag: Any,
    val email: String,
    val fullName: String,
    val lockFlag: String,
    val userId: String,
    val username: String
)
