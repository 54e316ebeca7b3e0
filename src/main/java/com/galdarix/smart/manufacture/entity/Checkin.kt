/*
 * Models a check-in reply: status code, error code, message, and a Data payload.
 */
package com.galdarix.smart.manufacture.entity

data class Checkin(
    val code: String? = "",
    val data: Data? = Data(),
    val ecode: String? = "",
    val msg: String? = ""
)
