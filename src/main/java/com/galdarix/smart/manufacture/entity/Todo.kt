package com.galdarix.smart.manufacture.entity

/**
 * One page of undone process tasks; records holds this page, total counts them all.
 */
data class Todo(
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
