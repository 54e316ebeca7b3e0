/*
 * Carries a picture file's name and URL plus audit fields, each a nullable string defaulting to
 * empty.
 */
package com.galdarix.smart.manufacture.entity

data class CheckPictureInfo(
    val bizId: String? = "",
    val createBy: String? = "",
    val createTime: String? = "",
    val delFlag: String? = "",
    val fileName: String? = "",
    val fileUrl: String? = "",
    val id: String? = "",
    val name: String? = ""
)
