/*
 * Holds one menu record as an immutable value: its identifiers, display data, place in a tree
 * (parent, level, child flag) and ordering, with no behaviour beyond what a data class generates.
 */
package com.galdarix.smart.manufacture.entity.staff

import java.io.Serializable

/**
 * Every property is a non-null constructor val, so the generated equals, hashCode and copy cover
 * all of them. Fields typed Any accept any value, and Java serialization succeeds only if those
 * values are serializable too.
 */
data class SysMenuDto(
    val appCode: String,
    val appName: String,
    val bitResult: Any,
    val code: String,
    val createBy: Any,
    val createTime: String,
    val delFlag: String,
    val dimension: String,
    val fullId: String,
    val hasChild: Int,
    val icon: String,
    val iconUrl: Any,
    val id: String,
    val isCommon: Int,
    val isDefaultTitle: Int,
    val isEnable: Int,
    val isShow: Int,
    val level: Int,
    val menuClassify: String,
    val menuDescription: Any,
    val menuOrder: Int,
    val menuSource: String,
    val mpaasId: Any,
    val name: String,
    val parentCode: String,
    val parentId: String,
    val parentName: Any,
    val permissionCode: Any,
    val redirectUrl: String,
    val resOrder: Int,
    val roleCodeList: Any,
    val sysMenuDtoList: Any,
    val sysModuleDimension: Any,
    val sysPermissionList: List<Any>,
    val tenantId: Any,
    val type: String,
    val updateBy: Any,
    val updateTime: String,
    val url: String
) : Serializable
