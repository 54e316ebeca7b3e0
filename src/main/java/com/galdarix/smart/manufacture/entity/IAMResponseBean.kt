/*
 * Carries an access token and a refresh token; each defaults to empty.
 */
package com.galdarix.smart.manufacture.entity

data class IAMResponseBean(
    val accessToken: String? = "",
    val refreshToken: String? = ""
)
