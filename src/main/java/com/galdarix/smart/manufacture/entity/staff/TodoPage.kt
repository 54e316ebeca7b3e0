/*
 * Carries one page of paged results: its position, size, totals and the page's records.
 */
package com.galdarix.smart.manufacture.entity.staff

data class TodoPage(
    val countId: Any,
    val current: Int,
    val hitCount: Boolean,
    val maxLimit: Any,
    val optimizeCountSql: Boolean,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
