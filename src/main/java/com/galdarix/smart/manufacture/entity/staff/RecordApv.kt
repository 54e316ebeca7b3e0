/*
 * Holds one record as a fixed set of immutable values, with no behaviour beyond what a Kotlin data
 * class generates.
 */
package com.galdarix.smart.manufacture.entity.staff

/**
 * Every property is a non-null val, so construction needs all twenty-nine arguments. The ones
 * typed Any accept any non-null value, and equals, hashCode, copy and toString cover every
 * property.
 */
data class RecordApv(
    val miniProgramJumpPath: String,
    val smallProgram: String,
    val appJumpPath: String,
    val applyUsername: Any,
    val bizId: String,
    val formKey: Any,
    val groupKey: String,
    val groupName: String,
    val pcJumpPath: String,
    val processCategory: String,
    val processCategoryName: Any,
    val processCreateTime: String,
    val processDefKey: String,
    val processDefName: String,
    val processDefTitle: String,
    val processInitiator: String,
    val processInitiatorId: String,
    val processInitiatorName: String,
    val processInstId: String,
    val salesOrgCode: String,
    val taskCreateTime: String,
    val taskCreateTimeStr: String,
    val moduleIcon: String,
    val taskDetailId: Any,
    val taskId: String,
    val unitKey: String,
    val unitName: String,
    val url: Any,
    val viewDetailType: String
)
