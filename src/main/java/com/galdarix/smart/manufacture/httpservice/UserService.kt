/*
 * Declares the Retrofit endpoints for the signed-in user's account: password and profile edits,
 * looking up and switching sales organizations, account deletion, logout, update checks and
 * permission detail. Each method returns an RxJava Observable of ApiResult. Most pass the session
 * as the Authorization header, while getUpdateInfo needs none. Several operations exist in two
 * variants under different paths, told apart either by method name or by parameter types, so the
 * argument types decide which request is sent.
 */
package com.galdarix.smart.manufacture.httpservice

import com.galdarix.login.bean.SUserInfoNew
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.ChangePwdParams
import com.galdarix.smart.manufacture.entity.SUserInfo
import com.galdarix.smart.manufacture.entity.SaleCode
import com.galdarix.smart.manufacture.entity.UpdateInfo
import com.galdarix.smart.manufacture.entity.UpdateUserInfoParams
import com.galdarix.smart.manufacture.entity.staff.UpdateUser

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserService {

    /**
     * 修改密码
     */
    @PUT("api/admin/user/edit")
    fun changePwd(
        @Header("Authorization") session: String?,
        @Body changePwdParams: ChangePwdParams?
    ): Observable<ApiResult<Any?>>

    /**点击切换销售类型接口*/
    @GET("api/gtmaac/sysUserSalesOrg/changeDefaultSalesOrg")
    fun chgSalesOrg(
        @Header("Authorization") session: String?,
        @Query("salesOrgCode") salesOrgCode: String
    ): Observable<ApiResult<List<Any?>?>>

    /**
     * 注销账号
     */
    @DELETE("api/admin/user/deleteUser")
    fun deleteMyAccount(
        @Header("Authorization") session: String?,
        @Query("code") captcha: String?
    ): Observable<ApiResult<Any?>>

    /**
     * Has the same path and parameters as HomeServcie.getUpdateInfo. It sends no Authorization
     * header, so it works without a session.
     */
    @GET("api/admin/sysprojectversion/app/getUpToDateInfo")
    fun getUpdateInfo(
        @Query("clientType") clientType: String?,
        @Query("code") code: String?
    ): Observable<ApiResult<UpdateInfo>>

    /**
     * 退出登陆
     */
    @DELETE("api/auth/token/logout")
    fun logOut(
        @Header("Authorization") session: String?
    ): Observable<ApiResult<Any?>>

    /**
     * Unlike deleteMyAccount, which uses DELETE and sends a code query value, this variant is a
     * GET that carries only the Authorization header.
     */
    @GET("api/gtmaac/sysUserInfo/destroyUserApp")
    fun newdeleteMyAccount(
        @Header("Authorization") session: String?
    ): Observable<ApiResult<Any?>>

    /**
     * 查询用户默认销售组织
     */
    @GET("api/gtmaac/sysUserSalesOrg/queryDefaultSalesOrgByUserId")
    fun queryDefaultSalesOrgByUserId(
        @Header("Authorization") session: String?,
        @Query("userId") userId: Long
    ): Observable<ApiResult<SaleCode?>>

    /**
     * Takes userId as a nullable String, whereas queryDefaultSalesOrgByUserId takes a Long; a null
     * userId drops the query parameter. Both the list and its elements may be null.
     */
    @GET("api/gtmaac/sysUserSalesOrg/querySalesOrgByUserId")
    fun querySalesOrgByUserId(
        @Header("Authorization") session: String?,
        @Query("userId") userId: String?
    ): Observable<ApiResult<List<SaleCode?>?>>

    /**
     * 修改用户信息
     */
    @Headers("Content-Type:application/json")
    @PUT("api/admin/user/management")
    fun updateUserInfo(
        @Header("Authorization") session: String?,
        @Body data: UpdateUserInfoParams?
    ): Observable<ApiResult<Any?>>

    /**
     * Overloads updateUserInfo: an UpdateUser argument selects this POST, and an
     * UpdateUserInfoParams argument selects the PUT above. Here the body is non-null by type, and
     * no explicit Content-Type header is added.
     */
    @POST("api/gtmaac/sysUserInfo/updateUserInformationApp")
    fun updateUserInfo(
        @Header("Authorization") session: String?,
        @Body params: UpdateUser
    ): Observable<ApiResult<Any?>>


    @FormUrlEncoded
    @POST("api/gtmaac/sysUserInfo/queryDetail")
    fun userInfo(
        @Header("Authorization") session: String?,
        @Field("userId") userId: Long,
        @Field("salesCode") salesCode: String
    ): Observable<ApiResult<SUserInfo>>

    /*向后台发送 userId 和 salesCode 获取权限*/
    @FormUrlEncoded
    @POST("api/gtmaac/sysUserInfo/queryDetail")
    fun userInfoNew(
        @Header("Authorization") session: String?,
        @Field("userId") userId: String?,
        @Field("salesCode") salesCode: String
    ): Observable<ApiResult<SUserInfoNew>>
}
