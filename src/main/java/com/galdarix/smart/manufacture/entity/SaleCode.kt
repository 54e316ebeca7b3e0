/*
 * Holds one sales-organization record and implements Serializable so Java serialization can write
 * whole instances.
 */
package com.galdarix.smart.manufacture.entity

import java.io.Serializable

data class SaleCode(
    val email: String,
    val id: Any,
    val isDefault: Int,
    val salesOrgCode: String,
    val salesOrgDtoList: Any,
    val salesOrgName: String,
    val userCode: Any,
    val userId: Any,
    val userName: Any
): Serializable
