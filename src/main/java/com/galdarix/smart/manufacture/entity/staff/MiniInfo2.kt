/*
 * Holds one menu entry's settings, its parent links and its child entries as one immutable value.
 */
package com.galdarix.smart.manufacture.entity.staff

/**
 * All 39 properties are non-null and have no defaults, so every constructor call must pass each
 * one. The generated equals, hashCode and copy cover all of them, including the nested
 * sysMenuDtoList.
 */
data class MiniInfo2(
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
    val iconUrl: String,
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
    val mpaasId: String,
    val name: String,
    val parentCode: String,
    val parentId: String,
    val parentName: Any,
    val permissionCode: Any,
    val redirectUrl: String,
    val resOrder: Int,
    val roleCodeList: Any,
    val sysMenuDtoList: List<SysMenuDto>,
    val sysModuleDimension: Any,
    val sysPermissionList: List<Any>,
    val tenantId: Any,
    val type: String,
    val updateBy: Any,
    val updateTime: String,
    val url: String
)
