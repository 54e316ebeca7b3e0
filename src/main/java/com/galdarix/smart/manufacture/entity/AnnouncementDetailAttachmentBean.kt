/*
 * The progress field sits outside the constructor, so equals, hashCode and copy ignore it.
 */
package com.galdarix.smart.manufacture.entity

data class AnnouncementDetailAttachmentBean(
    val attachmentNama: String?,
    val fileName: String,
    var fileType: String?
) {
    var progress: Int = 0
}
