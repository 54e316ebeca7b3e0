/*
 * Holds one user's account and profile record as an immutable value, with nested identity and
 * sales-organization objects, and marks it Serializable so it can pass through Java object
 * serialization.
 */
package com.galdarix.login.bean

import java.io.Serializable

/**
 * Every property is read-only and non-null, so each constructor argument must be supplied. Equals,
 * hashCode, copy and toString cover all of them. Serialization succeeds only if the runtime values
 * held in the Any, SysDto and SysOrgDto fields are serializable too.
 */
data class SUserInfoNew (
    val accountType:String,
    val areaCode:String,
    val avatar:String,
    val country:String,
    val countryName:String,
    val createBy:String,
    val createTime:String,
    val customerRowId:Any,
    val dateOfBirth:String,
    val defaultSalesOrgCode:String,
    val delFlag:String,
    val email:String,
    val fullName:String,
    val gender:Int,
    val genderName:Any,
    val hrDepartment:String,
    val hrPosition:String,
    val hroisJumpUrl:Any,
    val idType:String,
    val identityCard:String,
    val identityId:String,
    val isEnable:String,
    val languageCode:Any,
    val lockFlag:String,
    val lockFlagName:Any,
    val marriedOrNot:Any,
    val marriedOrNotName:Any,
    val org:String,
    val outCustomerNumber:String,
    val parentCode:String,
    val passportNumber:Any,
    val personalEmail:String,
    val phone:String,
    val registerType:String,
    val sourceClient:Any,
    val status:String,
    val sysIdentityDto :SysDto,
    val sysUserIdentityDto:Any,
    val salesOrgIdentityDto :SysOrgDto,
    val timeZone:Any,
    val updateBy:Any,
    val updateTime:String,
    val userId:String,
    val userType:String,
    val username:String,
    val verificationCode:Any,
    val hotline:String


):Serializable{
}
