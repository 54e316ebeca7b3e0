package com.galdarix.smart.manufacture.entity

/**
 * One identity of the user, as listed on the identity screen.
 */
class IdentityListBean {
    var identityName: String? = null
}
