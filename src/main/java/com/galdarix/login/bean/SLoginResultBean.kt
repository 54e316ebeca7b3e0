/*
 * Models the employee login answer: the account token fields plus short_token, with the user
 * nested under user_info and every value nullable. convertLoginUserInfo maps that user to
 * SLocalUserInfoBean, keeping more fields than the account variant.
 */
package com.galdarix.login.bean

import com.galdarix.mainlib.db.bean.SLocalUserInfoBean

/**
 * 员工(AAC)登录结果: the whole login answer (access_token, token_type, short_token, ...), with the
 * logged-in user under user_info.
 */
data class SLoginResultBean(
    val access_token: String? = null,
    val token_type: String? = null,
    val refresh_token: String? = null,
    val expires_in: Long? = null,
    val scope: String? = null,
    val license: String? = null,
    val short_token: String? = null,
    val user_info: UserInfo? = null
) {
    /**
     * Unlike the account variant, it also carries timeZone and defaultSalesOrgCode.
     */
    data class UserInfo(
        val id: String? = null,
        val username: String? = null,
        val fullName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val avatar: String? = null,
        val idType: String? = null,
        val languageCode: String? = null,
        val timeZone: String? = null,
        val defaultSalesOrgCode: String? = null,
        val countryCodes: List<String>? = null,
        val countryIds: List<String>? = null,
        val countryNames: List<String>? = null,
        val identities: List<String>? = null,
        val identitieNames: List<String>? = null,
        val departmentIds: List<String>? = null,
        val departmentNames: List<String>? = null,
        val saleOrgCodes: List<String>? = null,
        val saleOrgIds: List<String>? = null,
        val saleOrgNames: List<String>? = null
    ) {
        /**
         * 转为本地缓存数据
         */
        fun convertLoginUserInfo(): SLocalUserInfoBean {
            // Each call builds a new object; idType, languageCode, timeZone, defaultSalesOrgCode
            // and countryIds are not carried over.
            val local = SLocalUserInfoBean()
            // A missing id is stored as an empty string.
            local.userId = id ?: ""
            // username is written both here and to logName below, so the two stored fields always
            // match.
            local.username = username
            local.avator = avatar
            local.email = email
            local.phone = phone
            local.fullName = fullName
            local.logName = username
            local.countryCodes = countryCodes
            local.countryNames = countryNames
            local.identities = identities
            local.identitieNames = identitieNames
            local.departmentIds = departmentIds
            local.departmentNames = departmentNames
            local.saleOrgCodes = saleOrgCodes
            local.saleOrgIds = saleOrgIds
            local.saleOrgNames = saleOrgNames
            return local
        }
    }
}
