/*
 * Immutable record of an id, label, type, value, English value, sequence and two untyped keys.
 */
package com.galdarix.login.bean

data class Coun(
    val dictId: Any,
    val id: String,
    val label: String,
    val sequence: Int,
    val type: String,
    val value: String,
    val valueEn: String,
    val valueKey: Any
)
