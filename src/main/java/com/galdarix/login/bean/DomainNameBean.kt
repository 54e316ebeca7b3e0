package com.galdarix.login.bean

import java.io.Serializable

/**
 * 区域域名: the server address of one region, its shown name and flag.
 */
data class DomainNameBean(
    val url: String? = null,
    val localName: String? = null,
    val countryFlag: String? = null,
    val countryCodes: List<String>? = null
) : Serializable
