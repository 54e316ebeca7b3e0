/*
 * Immutable wrapper around a single authority string, with data-class equality.
 */
package com.galdarix.login.bean

data class Authority(
    val authority: String
)
