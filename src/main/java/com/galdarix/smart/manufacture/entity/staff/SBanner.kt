/*
 * Holds one banner's id and image together with its sales and application code lists, compared by
 * value as a data class.
 */
package com.galdarix.smart.manufacture.entity.staff

data class SBanner(
    val id: String,
    val image: String,
    val salesCodeList: List<String>,
    val applicationCodeList: List<String>
)
