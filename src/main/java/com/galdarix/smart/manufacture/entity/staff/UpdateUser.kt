package com.galdarix.smart.manufacture.entity.staff

/**
 * Body of updateUserInformationApp. filedType names the one field being changed: 1 full name,
 * 2 phone (with areaCode), 3 e-mail, 4 avatar; the others stay null.
 */
class UpdateUser {
    var userId: String? = null
    var fullName: String? = null
    var phone: String? = null
    var areaCode: String? = null
    var email: String? = null
    var avatar: String? = null
    var filedType: Int? = null
}
