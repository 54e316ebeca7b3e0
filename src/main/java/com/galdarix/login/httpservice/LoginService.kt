package com.galdarix.login.httpservice

import com.galdarix.login.bean.Coun
import com.galdarix.login.bean.CountryBean
import com.galdarix.login.bean.CountryListBean
import com.galdarix.login.bean.DomainNameBean
import com.galdarix.login.bean.IdentityBean
import com.galdarix.login.bean.ResetPwdUserInfoBean
import com.galdarix.login.bean.RoleBean
import com.galdarix.login.bean.SUserInfoNew
import com.galdarix.login.bean.SourceType
import com.galdarix.login.util.verify.RequestVerifyCodeBean
import com.galdarix.login.util.verify.ResponseVerifyCodeBean
import com.galdarix.mainlib.bean.ApiResult
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 登录模块接口service
 */
interface LoginService {

    /**
     * 员工(AAC)账号登录; the answer is the bare token object, not an ApiResult.
     */
    @FormUrlEncoded
    @POST("api/auth/aac/login")
    fun sLogin(@Field("username") username: String, @Field("password") password: String): Observable<ResponseBody>

    /**
     * OAM账号登录; the answer is the bare token object, not an ApiResult.
     */
    @FormUrlEncoded
    @POST("api/auth/oam/login")
    fun login(@Field("username") username: String, @Field("password") password: String): Observable<ResponseBody>

    /**
     * 账号来源类型
     */
    @GET("api/auth/login/sourceType")
    fun accountSourceType(@Query("username") username: String, @Query("clientType") clientType: String): Observable<ApiResult<SourceType>>

    /**
     * 员工详情
     */
    @FormUrlEncoded
    @POST("api/gtmaac/sysUserInfo/queryDetail")
    fun userInfoNew(
        @Header("Authorization") session: String?,
        @Field("userId") userId: Long,
        @Field("salesCode") salesCode: String
    ): Observable<ApiResult<SUserInfoNew>>

    /**
     * 图形/短信验证码
     */
    @POST("api/auth/login/verifyCode")
    fun verifyCode(@Body bean: RequestVerifyCodeBean): Observable<ApiResult<ResponseVerifyCodeBean>>

    /**
     * 注册验证码校验
     */
    @GET("api/auth/register/verifyCode")
    fun registerverifyCode(@QueryMap body: HashMap<String, String>): Observable<ApiResult<Any?>>

    /**
     * 用户注册
     */
    @POST("api/auth/register")
    fun userRegister(@Body body: HashMap<String, String?>): Observable<ApiResult<Any?>>

    /**
     * 新注册接口
     */
    @POST("api/auth/register/new")
    fun userRegisterNew(@Body body: HashMap<String, String?>): Observable<ApiResult<Any?>>

    /**
     * 国家列表
     */
    @GET("api/auth/country/list")
    fun countries(@Query("countryCode") countryCode: String?): Observable<ApiResult<List<CountryBean>>>

    /**
     * 注册/区号国家列表
     */
    @GET("api/auth/country/registerList")
    fun registerCountries(): Observable<ApiResult<List<CountryListBean>>>

    /**
     * 手机号区号字典(label 区号, value 国家名)
     */
    @GET("api/auth/country/phonePrefixList")
    fun phonePrefixes(): Observable<ApiResult<List<Coun>>>

    /**
     * 身份列表
     */
    @GET("api/auth/identity/list")
    fun identities(@Query("internationalCode") internationalCode: String?, @Query("openAccount") openAccount: Boolean, @Query("countryId") countryId: String?): Observable<ApiResult<List<IdentityBean>>>

    /**
     * 角色列表
     */
    @GET("api/auth/role/list")
    fun roles(@Query("countryId") countryId: String?): Observable<ApiResult<List<RoleBean>>>

    /**
     * 区域域名列表
     */
    @GET("api/auth/domain/list")
    fun domainNames(@Query("countryCode") countryCode: String): Observable<ApiResult<List<DomainNameBean>>>

    /**
     * 全部语言包
     */
    @GET("api/auth/language/list")
    fun languages(): Observable<ApiResult<List<Any>>>

    /**
     * 加密公钥
     */
    @GET("api/gtmmessage/rsa/getPublicPair")
    fun privateKey(): Observable<ApiResult<String?>>

    /**
     * 忘记密码: 按手机号查用户
     */
    @GET("api/auth/password/userInfo")
    fun resetPwdUserInfo(@Query("phone") phone: String?): Observable<ApiResult<ResetPwdUserInfoBean>>

    /**
     * 忘记密码: 手机号验证码重置
     */
    @POST("api/auth/password/reset")
    fun resetPassword(@Body body: HashMap<String, String?>): Observable<ApiResult<Any?>>

    /**
     * 忘记密码: 按账号/手机/邮箱与验证码重置
     */
    @POST("api/auth/password/resetByParams")
    fun resetPasswordByParams(@Body body: Any): Observable<ApiResult<Any?>>

    /**
     * 埋点上报
     */
    @FormUrlEncoded
    @POST("api/auth/buryingPoint/save")
    fun saveBuryingPoint(@Field("pageCode") pageCode: String, @Field("jsonStr") jsonStr: String): Observable<ApiResult<Any?>>
}
