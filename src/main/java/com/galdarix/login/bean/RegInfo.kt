/*
 * Mutable, Serializable registration form in which every field starts null except hardWareId,
 * which starts empty; isOpenAccount reports whether accountType exactly matches the OpenAccount
 * marker.
 */
package com.galdarix.login.bean

import android.text.TextUtils
import java.io.Serializable

class RegInfo :Serializable{

    var integratedAppCode: String? = null
    //账号类型，OpenAccount模式为"OpenAccount"
    var accountType: String? = null
    var registeredFromCode: String? = null
    var phone: String? = null
    var countryID: String? = null
    var username: String? = null
    var identityID: String? = null
    var fullName: String? = null
    var password: String? = null
    var avatar: String? = null
    //区号
    var internationalCode:String?=null
    //邮箱地址
    var email:String?=null
    var hardWareId: String = ""


    //是否为OpenAccount模式
    fun isOpenAccount():Boolean{
        // TextUtils.equals accepts null, so an unset accountType gives false; the match is
        // case-sensitive.
        if(TextUtils.equals(accountType,"OpenAccount")){
            return true
        }
        return false
    }
}
