/*
 * Carries the process and task fields of one list row, several typed Any. As a MultiItemEntity its
 * itemType tells a multi-type adapter which row kind to use. Serializable lets the whole record be
 * serialized.
 */
package com.galdarix.smart.manufacture.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class Record(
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
    val processInitiator: String,
    val processInitiatorId: String,
    val processInstId: String,
    val salesOrgCode: String,
    val taskCreateTime: String,
    val taskDetailId: Any,
    val taskId: String,
    val unitKey: String,
    val unitName: String,
    val url: Any,
    val viewDetailType: String,
    var itemType2: Int
) : MultiItemEntity, Serializable {
    /**
     * Copied from itemType2 once at construction; later writes to itemType2 do not change
     * itemType.
     */
    override var itemType = itemType2

    /**
     * P and W give the values 0 and 1 as names for itemType2.
     */
    companion object {
        const val P = 0
        const val W = 1
    }


}
