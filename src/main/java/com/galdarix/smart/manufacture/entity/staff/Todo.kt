/*
 * Holds one to-do item as an immutable data class, with its deadline and finish time kept as plain
 * strings.
 */
package com.galdarix.smart.manufacture.entity.staff

/**
 * Recipients are given as lists of role and user codes, and delivery types as integer codes.
 */
data class Todo(
    val appUrl: String,
    val content: String,
    val deadline: String,
    val finishTime: String,
    val fullName: String,
    val id: Int,
    val languageCode: String,
    val moduleSource: String,
    val noticeTypeList: List<Int>,
    val pcUrl: String,
    val roleCodeList: List<String>,
    val salesCode: String,
    val status: Int,
    val systemSource: String,
    val title: String,
    val userCodeList: List<String>,
    val username: String
)
