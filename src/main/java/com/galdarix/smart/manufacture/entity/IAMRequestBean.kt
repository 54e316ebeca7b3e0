/*
 * Carries the refresh token sent in a request; it may be null and defaults to an empty string.
 */
package com.galdarix.smart.manufacture.entity

data class IAMRequestBean(
    val refreshToken: String? = "",
)
