/*
 * Holds one user's profile as an immutable value that Java serialization can write; the data class
 * derives equality, hashing, copy and toString from every constructor property.
 */
package com.galdarix.smart.manufacture.entity

import java.io.Serializable

/**
 * Every property is non-nullable, so each argument must be non-null. The Any-typed ones take
 * values of any type. Serializing fails unless SysDto and the runtime values in those Any fields
 * are also serializable.
 */
data class SUserInfo(
    val accountType: String,
    val areaCode: String,
    val avatar: String,
    val country: String,
    val countryName: String,
    val createBy: String,
    val createTime: String,
    val customerRowId: Any,
    val dateOfBirth: String,
    val defaultSalesOrgCode: String,
    val delFlag: String,
    val email: String,
    val fullName: String,
    val gender: Int,
    val genderName: Any,
    val hrDepartment: String,
    val hrPosition: String,
    val hroisJumpUrl: Any,
    val idType: String,
    val identityCard: String,
    val identityId: String,
    val isEnable: String,
    val languageCode: Any,
    val lockFlag: String,
    val lockFlagName: Any,
    val marriedOrNot: Any,
    val marriedOrNotName: Any,
    val org: String,
    val outCustomerNumber: String,
    val parentCode: String,
    val passportNumber: Any,
    val personalEmail: String,
    val phone: String,
    val registerType: String,
    val sourceClient: Any,
    val status: String,
    val sysIdentityDto: SysDto,
    val sysUserIdentityDto: Any,
    val timeZone: Any,
    val updateBy: Any,
    val updateTime: String,
    val userId: String,
    val userType: String,
    val username: String,
    val verificationCode: Any,
    val hotline: String
) : Serializable
