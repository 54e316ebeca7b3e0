/*
 * Holds one announcement record as an immutable value (title, content, dates, read and must-read
 * flags, recipient and attachment lists, and a numeric display time), with no behaviour of its
 * own.
 */
package com.galdarix.smart.manufacture.entity.staff

/**
 * As a data class, equals, hashCode, copy and toString are built from every constructor property;
 * each property is non-null, and the Any-typed ones accept any non-null value unchecked.
 */
data class Record2(
    val smallProgram: String,
    val miniProgramJumpPath: String,
    val announceAppDtoList: List<AnnounceAppDto>,
    val announceAppOwn: AnnounceAppOwn,
    val attachment: List<String>,
    val content: String,//公告内容
    val countReceptionAnnounceUser: Int,
    val countUnReadAnnounceUser: Any,
    val createDate: Any,
    val createdBy: Any,
    val createdTime: String,//创建时间
    val createdTimeEnd: Any,
    val createdTimeStart: Any,
    val dataString: Any,
    val emailAddressFrom: Any,
    val emailAddressName: Any,
    val endDate: String,
    val fullName: Any,
    val id: Long,//id
    val isAsc: Any,
    val isMustRead: Boolean,
    val isSendEmail: Boolean,
    val readFlag: Boolean,//是否阅读
    val salesCode: Any,
    val sourceList: Any,
    val startDate: String,
    val startDateStr: String,
    val status: Int,
    val title: String, // 公告标题
    val typeBlackList: Any,
    val typeId: String,
    val typeName: String,
    val updatedBy: Any,
    val updatedTime: Any,
    val userList: List<String>,
    val userName: Any,
    val displayTime :Long
)
