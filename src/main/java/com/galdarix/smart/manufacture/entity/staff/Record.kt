package com.galdarix.smart.manufacture.entity.staff

/**
 * Times stay Strings, so nothing is parsed here; Any-typed fields take any non-null value, and
 * equality compares every field.
 */
data class Record(
    val appUrl: Any,
    val content: String,
    val smallProgram: String,
    val miniProgramJumpPath: String,
    val deadline: String,
    val finishTime: String,
    val createTime: String,
    val createTimeStr: String,
    val fullName: String,
    val id: Long,
    val languageCode: String,
    val moduleSource: String,
    val moduleIcon: String,
    val noticeTypeList: Any,
    val pcUrl: Any,
    val roleCodeList: Any,
    val salesCode: Any,
    val status: Int,
    val systemSource: String,
    val title: String,
    val userCodeList: Any,
    val username: String
)
