/*
 * Turns registration data into a nullable-string map and sends it to one of two LoginService
 * endpoints: register reads RegInfo for userRegister, and registerNew reads RegisterInfo for
 * userRegisterNew. Both return the service stream after ResponseTransformer's token-error
 * transformer, typed as ApiResult<Any?>, and share one LoginService from createService.
 */
package com.galdarix.login.activity.viewmodel

import com.galdarix.login.bean.RegInfo
import com.galdarix.login.bean.RegisterInfo
import com.galdarix.login.httpservice.LoginService
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer

import java.util.HashMap

class RegisterRepository : BaseRepository() {

    private val loginService = createService(LoginService::class.java)

    /**
     * 用户注册接口
     * @param regInfo 要注册的用户实体类
     * @return 注册结果
     */
    fun register(regInfo: RegInfo) =
        loginService.userRegister(
            HashMap<String, String?>().apply {
                // The map holds String? values, so a null field on RegInfo is stored as a null
                // entry under its key rather than left out.
                this["username"] = regInfo.username
                this["fullName"] = regInfo.fullName
                this["password"] = regInfo.password
                this["avatar"] = regInfo.avatar
                this["phone"] = regInfo.phone
                this["email"] = regInfo.email
                this["countryId"] = regInfo.countryID
                // This is the only field converted with toString to fit the String? map; for
                // example, a numeric id of 12 is sent as "12".
                this["identityId"] = regInfo.identityID.toString()
                this["registeredFromCode"] = regInfo.registeredFromCode
                this["integratedAppCode"] = regInfo.integratedAppCode
                // Here the idType key takes RegInfo.accountType, whereas registerNew fills idType
                // and accountType from two separate fields.
                this["idType"] = regInfo.accountType
            }
        ).compose(ResponseTransformer.tokenErrorTransformer<ApiResult<Any?>>())

    /**
     * 调用新的注册接口
     * @param regInfo 要注册的用户实体类
     * @return 注册结果
     */
    fun registerNew(regInfo: RegisterInfo) =
        loginService.userRegisterNew(
            HashMap<String, String?>().apply {
                this["username"] = regInfo.username
                this["fullName"] = regInfo.fullName
                this["password"] = regInfo.password
                this["confirmPassword"] = regInfo.confirmPassword
                this["roleCode"] = regInfo.roleCode
                this["areaCode"] = regInfo.areaCode
                this["avatar"] = regInfo.avatar
                this["phone"] = regInfo.phone
                this["email"] = regInfo.email
                // RegisterInfo's countryId feeds the same countryId key that register fills from
                // RegInfo.countryID.
                this["countryId"] = regInfo.countryId
                this["idType"] = regInfo.idType
                this["registerType"] = regInfo.registerType
                this["accountType"] = regInfo.accountType
                this["userType"] = regInfo.userType
            }
        ).compose(ResponseTransformer.tokenErrorTransformer<ApiResult<Any?>>())
}
