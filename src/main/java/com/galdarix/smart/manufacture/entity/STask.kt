package com.galdarix.smart.manufacture.entity

//带标题的任务列表
data class STask(
    val head: String,
    val list: List<Task>
)
