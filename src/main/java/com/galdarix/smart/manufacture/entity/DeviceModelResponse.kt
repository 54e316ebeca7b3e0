/*
 * Describes a device by brand, model, system and version; every field defaults to an empty string.
 */
package com.galdarix.smart.manufacture.entity

data class DeviceModelResponse(
    val brand: String? = "",
    val version: String? = "",
    val model: String? = "",
    val system: String? = ""
)
