/*
 * Declares Retrofit endpoints, each returning an RxJava Observable. They cover file uploads, SMS
 * and security verification codes, server time, study progress, picture coordinate upload and file
 * download. Most results are wrapped in ApiResult, matching the cast done by
 * ResponseTransformer.tokenErrorTransformer. downLoadFile instead yields a raw ResponseBody that
 * is streamed without buffering, matching errorTransformer. Methods with an Authorization
 * parameter send that value themselves. The others rely on the client's interceptors, and
 * HeaderInterceptorLanguage adds the stored token only when no Authorization header is present.
 */
package com.galdarix.mainlib.http.service

import com.galdarix.mainlib.bean.AIPictureDataBean
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.Study
import com.galdarix.mainlib.bean.UploadFileResultBean
import com.galdarix.mainlib.bean.VerifyCd
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 常用接口service
 */
interface CommonService {


    @POST("api/file/sys-file/upload")
    fun uploadFile(@Body file : MultipartBody?) : Observable<ApiResult<UploadFileResultBean?>>

    /**
     * savePath fills a single path segment and is URL-encoded, so a slash in it is sent as %2F
     * rather than adding a segment.
     */
    @POST("api/file/sysEncrypfile/upload/{savePath}")
    fun uploadFile(@Path("savePath") savePath:String,@Body file : MultipartBody?):Observable<ApiResult<UploadFileResultBean?>>

    /**
     * A null session leaves the header out, so HeaderInterceptorLanguage then fills Authorization
     * from the stored token.
     */
    @POST("api/file/sys-file/multiPutObject")
    fun uploadMultiFiles(@Header("Authorization") session:String?,@Body files:MultipartBody?) : Observable<ApiResult<List<UploadFileResultBean>>>

    /**
     * 验证码
     */
    @GET("api/admin/notify/sendRegiserSms")
    fun verificationCode(@QueryMap body: HashMap<String?,String?>): Observable<ApiResult<Any?>>

    /**
     * 单独修改手机号的时候保存验证码获取接口
     */
    @GET("api/admin/user/tempSavePhone")
    fun savePhone(@QueryMap body: HashMap<String?,String?>): Observable<ApiResult<Any?>>

    /**
     * 安全验证码发送
     */
    @POST("api/gtmaac/sysUserInfo/verificationCodeSendNoAuth")
    fun getSCodeForResetPwd(@Body params: VerifyCd?):Observable<ApiResult<Any?>>
    /**
     * Unlike getSCodeForResetPwd, this sends an explicit session header, for the new-device flow.
     */
    @POST("api/gtmaac/sysUserInfo/vCodeSendToNewDeviceAuth")
    fun getSCodeForResetPwd2(@Header("Authorization")session:String?,@Body params: VerifyCd?):Observable<ApiResult<Any?>>

    /**
     * 安全验证码验证
     */
    @POST("api/gtmaac/sysUserInfo/verificationCodeCheckNoAuth")
    fun saveSPhone(@Body params: VerifyCd?):Observable<ApiResult<Any?>>

    /**
     * Uses the same path and body type as saveSPhone, so the two calls send identical requests.
     */
    @POST("api/gtmaac/sysUserInfo/verificationCodeCheckNoAuth")
    fun saveSPhone2(@Body params: VerifyCd?):Observable<ApiResult<Any?>>

    /**
     * Checks the code for the new-device flow with an explicit session, unlike the no-auth check
     * above.
     */
    @POST("api/gtmaac/sysUserInfo/vCodeCheckToNewDeviceAuth")
    fun saveSPhoneNew(@Header("Authorization")session:String?,@Body params: VerifyCd?):Observable<ApiResult<Any?>>

    /**
     * 获取系统时间
     */
    @GET("/api/gtmrmshr/checkinfo/system/datetime/zone")
    fun getDateTimeZone(@Header("Authorization")session: String?): Observable<ApiResult<String>>
    /**
     * 获取系统时间
     */
    @GET("api/gtmrmshr/checkinfo/system/datetime")
    fun getDateTime(@Header("Authorization")session: String?): Observable<ApiResult<String>>

    /**
     * 下载文件
     */
    @Streaming
    @GET
    @Headers("Accept-Encoding:application/octet-stream")
    fun downLoadFile(@Url url: String?): Observable<ResponseBody>

    /**
     * 上传学习情况
     */
    @POST("api/gtmlearning/userStudyProcess/saveUserStudyProcess")
    fun saveUserStudyProcess(@Header("Authorization")session: String?,@Body params: Study?): Observable<ApiResult<Any>>


    /**
     * coordinate 上传坐标
     */
    @POST("api/installer-new/installorder/aCPictureAi")
    fun uploadFileForCoordinate(@Header("Authorization")session: String?,@Body body: HashMap<String, String>?):Observable<ApiResult<AIPictureDataBean>>


    /**
     * 重置密码发送验证码
     */
    @GET("api/admin/mobile/resetPassword/{phone}")
    fun getCodeForResetPwd(@Path("phone") phone: String?): Observable<ApiResult<Any?>>
}
