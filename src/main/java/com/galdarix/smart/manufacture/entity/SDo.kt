package com.galdarix.smart.manufacture.entity

//我的待办：所有数据结构（办理人维度）
data class SDo(
    val head: String,
    val list: List<Do>
) {

}
