/*
 * Bundles paging, sort order, sales code and status filters for one page request.
 */
package com.galdarix.smart.manufacture.entity.staff

data class reqMsg(
    val current: Int,
    val isAsc: Boolean,
    val salesCode: String,
    val size: Int,
    val statusList: List<Int>
)
