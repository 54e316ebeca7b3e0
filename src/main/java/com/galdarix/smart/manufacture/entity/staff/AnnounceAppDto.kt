package com.galdarix.smart.manufacture.entity.staff

/**
 * One application an announcement is published to.
 */
data class AnnounceAppDto(
    val announcementId: String,
    val appLogo: String,
    val applicationId: String,
    val applicationName: String
)
