/*
 * Immutable pair of a file name and its URL, with generated equality.
 */
package com.galdarix.mainlib.bean

data class DownFileParams(
    val name: String,
    val url: String,
)
