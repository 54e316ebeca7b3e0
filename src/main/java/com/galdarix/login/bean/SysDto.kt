/*
 * Holds one record of thirty properties as an immutable, Java-serializable value. Only saleCode
 * and saleName are typed String; the rest are Any, so readers must check or cast each before use.
 */
package com.galdarix.login.bean

import java.io.Serializable

/**
 * Being a data class, equals, hashCode and copy compare or copy all thirty properties, not just
 * the identifiers.
 */
data class SysDto(
    val avatar: Any,
    val createBy: Any,
    val createTime: Any,
    val department: Any,
    val fullName: Any,
    val id: Any,
    val identityCode: Any,
    val identityDescription: Any,
    val identityName: Any,
    val isEnable: Any,
    val lineLeaderIdentity: Any,
    val lineLeaderIdentityCode: Any,
    val lineLeaderOrgCode: Any,
    val lineLeaderOrgName: Any,
    val localName: Any,
    val newOrgName: Any,
    val orgCode: Any,
    val orgName: Any,
    val parentCode: Any,
    val parentCodes: Any,
    val saleCode: String,
    val saleCodeName: Any,
    val saleName: String,
    val shortName: Any,
    val status: Any,
    val updateTime: Any,
    val userFullName: Any,
    val userId: Any,
    val userInfoList: Any,
    val userName: Any
): Serializable
