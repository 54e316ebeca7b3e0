package com.galdarix.smart.manufacture.entity.staff

/**
 * One page of records; unReadCount is Long, unlike the Int page counters.
 */
data class Msg(
    val countId: Any,
    val current: Int,
    val hitCount: Boolean,
    val maxLimit: Any,
    val optimizeCountSql: Boolean,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record2>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int,
    val unReadCount: Long
)
