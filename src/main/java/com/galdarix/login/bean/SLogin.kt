/*
 * Immutable login result bundling tokens, expiry, scope, license and nested user info; it is not
 * Serializable.
 */
package com.galdarix.login.bean

data class SLogin(
    val access_token: String,
    val active: Boolean,
    val expires_in: Int,
    val jti: String,
    val license: String,
    val refresh_token: String,
    val scope: String,
    val token_type: String,
    val user_info: SUserInfo
)
