/*
 * Holds one user's account record as an immutable value: identity, contact details, account status
 * flags, authorities and organisation fields, with no behavior of its own.
 */
package com.galdarix.login.bean

/**
 * As a data class, equals, hashCode, copy and componentN come from all thirty-one constructor
 * properties. The Any-typed fields are declared non-null but carry no specific type, so readers
 * must check or cast them before use.
 */
data class SUserInfo(
    val account: String,
    val accountId: String,
    val accountName: String,
    val accountNonExpired: Boolean,
    val accountNonLocked: Boolean,
    val authorities: List<Authority>,
    val avatar: Any,
    val builtIn: Boolean,
    val countryCodes: Any,
    val countryIds: Any,
    val countryNames: Any,
    val credentialsNonExpired: Boolean,
    val defaultSalesOrgCode: Any,
    val email: String,
    val enabled: Boolean,
    val fullName: String,
    val hroisJumpUrl: Any,
    val id: String,
    val idType: String,
    val identitieNames: Any,
    val identities: Any,
    val languageCode: Any,
    val password: Any,
    val phone: String,
    val saleOrgCodes: Any,
    val saleOrgIds: Any,
    val saleOrgNames: Any,
    val tenantId: Any,
    val timeZone: Any,
    val userStatus: Any,
    val username: String
)
