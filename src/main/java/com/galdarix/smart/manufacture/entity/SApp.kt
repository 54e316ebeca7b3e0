package com.galdarix.smart.manufacture.entity

import java.io.Serializable

//路由返回的应用数据结构
data class SApp(
    val title:String,
    val icon:String,
    val mpaasId: String,
    var menuOrder:Int,
    var url: String,
    var sysMenuDtoListCodes: String
):Serializable
