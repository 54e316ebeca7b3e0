/*
 * Pairs a sale code and name with a mutable list of SysUserDto entries.
 */
package com.galdarix.login.bean

import java.io.Serializable

data class SysOrgDto(
    val saleCode: String,
    val saleName: String,
    val sysUserIdentityDtoList: MutableList<SysUserDto>
):Serializable
