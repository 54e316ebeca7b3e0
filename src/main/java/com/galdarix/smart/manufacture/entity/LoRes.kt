/*
 * Bundles a PlusCode, a list of Result entries and a status string.
 */
package com.galdarix.smart.manufacture.entity

data class LoRes(
    val plus_code: PlusCode,
    val results: List<Result>,
    val status: String
)
