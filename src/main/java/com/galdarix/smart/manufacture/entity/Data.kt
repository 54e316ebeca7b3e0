/*
 * Holds one employee's check-in record for a date, with the check-in and check-out times and the
 * earlier checks.
 */
package com.galdarix.smart.manufacture.entity

data class Data(
    val checkDate: String? = "",
    val checkHisCount: String? = "",
    val checkHistoryList:MutableList<CheckHistory?>? = mutableListOf(),
    val checkInTime: String? = "",
    val checkOutTime: String? = "",
    val createBy: String? = "",
    val createTime: String? = "",
    val delFlag: String? = "",
    val empId: String? = "",
    val empName: String? = "",
    val id: String? = "",
    val type: String? = "",
    val updateBy: String? = "",
    val updateTime: String? = ""
)
