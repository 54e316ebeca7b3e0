package com.galdarix.smart.manufacture.entity.staff

/**
 * The application that owns an announcement.
 */
data class AnnounceAppOwn(
    val announcementId: String,
    val appLogo: String,
    val applicationId: String,
    val applicationName: String
)
