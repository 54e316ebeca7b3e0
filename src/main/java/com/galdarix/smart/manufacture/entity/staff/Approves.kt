package com.galdarix.smart.manufacture.entity.staff

/**
 * One page of approval tasks waiting for the user; total counts them all, records holds this page.
 */
data class Approves(
    val countId: Any,
    val current: Int,
    val hitCount: Boolean,
    val maxLimit: Any,
    val optimizeCountSql: Boolean,
    val orders: List<Any>,
    val pages: Int,
    val records: List<RecordApv>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
