/*
 * Holds one check record as strings: when and where the check happened, who created or updated it,
 * the shop it concerns with that shop's own coordinates, and a nested picture record.
 */
package com.galdarix.smart.manufacture.entity

/**
 * Every field except checkPictureInfo accepts null and defaults to an empty string;
 * checkPictureInfo has no default, so each construction must supply one.
 */
data class CheckHistory(
    val checkAddress: String? = "",
    val checkId: String? = "",
    val checkPictureInfo: CheckPictureInfo,
    val checkTime: String? = "",
    val checkType: String? = "",
    val createBy: String? = "",
    val createTime: String? = "",
    val customerCode: String? = "",
    val delFlag: String? = "",
    val id: String? = "",
    val latitude: String? = "",
    val longitude: String? = "",
    val salesOrgCode: String? = "",
    val shopCode: String? = "",
    val shopId: String? = "",
    val shopLatitude: String? = "",
    val shopLongitude: String? = "",
    val shopName: String? = "",
    val status: String? = "",
    val updateBy: String? = "",
    val updateTime: String? = ""
)
