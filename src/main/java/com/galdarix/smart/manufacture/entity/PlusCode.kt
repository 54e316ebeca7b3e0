/*
 * Holds two required non-null strings, compound_code and global_code.
 */
package com.galdarix.smart.manufacture.entity

data class PlusCode(
    val compound_code: String,
    val global_code: String
)
