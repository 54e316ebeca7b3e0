/*
 * Declares the Retrofit endpoints behind the home screen: apps, banners, announcements, to-dos,
 * pending approvals, user info, update checks and the IAM token exchange. Each method maps to one
 * HTTP call and returns an RxJava Observable that wraps an ApiResult whose payload type matches
 * the endpoint. Nearly every call takes the caller's Authorization value as a header parameter.
 * The interface holds no state: callers get an implementation from a Retrofit instance and
 * subscribe to the Observable to run the request. Endpoints sit under several path prefixes, so
 * one feature, such as marking an announcement read, appears more than once with different bodies.
 */
package com.galdarix.smart.manufacture.httpservice

import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.AnnouncementBean
import com.galdarix.smart.manufacture.entity.AnnouncementDetailBean
import com.galdarix.smart.manufacture.entity.DeviceModelResponse
import com.galdarix.smart.manufacture.entity.HomeBannerBean
import com.galdarix.smart.manufacture.entity.HomeBannerQueryParams
import com.galdarix.smart.manufacture.entity.IAMRequestBean
import com.galdarix.smart.manufacture.entity.IAMResponseBean
import com.galdarix.smart.manufacture.entity.ReadAnnouncementParams
import com.galdarix.smart.manufacture.entity.ReqAnnouncementListParams
import com.galdarix.smart.manufacture.entity.Todo
import com.galdarix.smart.manufacture.entity.UpdateInfo
import com.galdarix.smart.manufacture.entity.UserAppApplyParams
import com.galdarix.smart.manufacture.entity.UserAppBean
import com.galdarix.smart.manufacture.entity.UserInfoBean
import com.galdarix.smart.manufacture.entity.staff.Ann
import com.galdarix.smart.manufacture.entity.staff.Approve
import com.galdarix.smart.manufacture.entity.staff.Approves
import com.galdarix.smart.manufacture.entity.staff.Menu
import com.galdarix.smart.manufacture.entity.staff.MiniInfo
import com.galdarix.smart.manufacture.entity.staff.Msg
import com.galdarix.smart.manufacture.entity.staff.SBanner
import com.galdarix.smart.manufacture.entity.staff.SHomeBan
import com.galdarix.smart.manufacture.entity.staff.TodoPage
import com.galdarix.smart.manufacture.entity.staff.TodoReq

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeServcie {

    /**
     * 公告已读
     */
    @POST("api/gtmmessage/announce/announceReadApp")
    fun announceRead(
        @Header("Authorization") session: String?,
        @Body ann: Ann?
    ): Observable<ApiResult<Any?>>

    /**
     * 申请应用
     */
    @POST("api/admin/project/applyProgram")
    fun applyApp(
        @Header("Authorization") session: String?,
        @Body appApplyParams: UserAppApplyParams?
    ): Observable<ApiResult<Any>>

    /**
     * 获取全部应用
     */
    @GET("api/admin/project/getAllAppList")
    fun getAllAppList(
        @Header("Authorization") session: String?,
        @Query("languageCode") languageCode: String?
    ): Observable<ApiResult<List<UserAppBean>>>

    /**
     * Two overloads share the name getAnnouncement but hit different paths. Kotlin picks one by
     * the static type of the body, so a ReqAnnouncementListParams argument goes to
     * querryOwnAnnouncePage. A bare null argument matches both overloads and will not compile
     * without a cast.
     */
    @POST("api/admin/announce/querryOwnAnnouncePage")
    fun getAnnouncement(
        @Header("Authorization") session: String?,
        @Body params: ReqAnnouncementListParams?
    ): Observable<ApiResult<AnnouncementBean>>

    /**
     * The body is a map from string keys to integers, so which fields are sent depends entirely on
     * the caller. The type also admits null keys and values.
     */
    @POST("api/admin/announce/announcepage")
    fun getAnnouncement(
        @Header("Authorization") session: String?,
        @Body params: Map<String?, Int?>?
    ): Observable<ApiResult<AnnouncementBean>>

    /**
     * 获取banner
     */
    @POST("api/admin/sysimage/list")
    fun getBanners(
        @Header("Authorization") session: String?,
        @Body homeBannerQueryParams: HomeBannerQueryParams?
    ): Observable<ApiResult<List<HomeBannerBean>>>

    /*获取问题机型库信息*/
    @POST("api/gtmpmt/mobile-device/crash-device-model")
    fun getDeviceModel(
        @Header("Authorization") session: String?
    ): Observable<ApiResult<List<DeviceModelResponse>>>

    /**
     * 获取IAMToken
     */
    @POST("api/gtmpmt/iam/iamUserToken")
    fun getIAMToken(
        @Header("Authorization") token: String?,
        @Body body: IAMRequestBean
    ): Observable<ApiResult<IAMResponseBean>>

    /**
     * 获取当前用户自己的应用
     */
    @GET("api/admin/project/getMyAppList")
    fun getMyAppList(
        @Header("Authorization") session: String?,
        @Query("languageCode") languageCode: String?
    ): Observable<ApiResult<List<UserAppBean>>>

    /**
     * 获取RSA密钥
     */
    @GET("api/gtmmessage/rsa/getPublicPair")
    fun getPrivatePair(
        @Header("Authorization") session: String?
    ): Observable<ApiResult<String>>

    /**
     * This banner lookup is separate from getBanners: it takes an SHomeBan body and returns
     * SBanner items rather than HomeBannerBean.
     */
    @POST("api/gtmaac/sysimage/querySysImageList")
    fun getSBanners(
        @Header("Authorization") session: String?,
        @Body shomeBanner: SHomeBan?
    ): Observable<ApiResult<List<SBanner>>>

    /**
     * This call takes no Authorization parameter, so it can run before any session exists. Both
     * query values are nullable and are left out of the URL when null. UserService declares the
     * same path and signature.
     */
    @GET("api/admin/sysprojectversion/app/getUpToDateInfo")
    fun getUpdateInfo(
        @Query("clientType") clientType: String?,
        @Query("code") code: String?
    ): Observable<ApiResult<UpdateInfo>>

    /**
     * 获取用户基础信息
     */
    @GET("api/admin/user/info")
    fun getUserInfo(
        @Header("Authorization") session: String?
    ): Observable<ApiResult<UserInfoBean>>

    /*查询用户所有应用可访问的菜单列表*/
    @POST("api/gtmaac/SysRoleProjectMenuRelation/queryUserMenuList")
    fun getUserMenuList(
        @Header("Authorization") session: String?,
        @Body menu: Menu?
    ): Observable<ApiResult<List<MiniInfo>>>

    /**
     * Both the request body and the ApiResult payload are nullable, so subscribers must handle a
     * result that carries no Approves data.
     */
    @POST("api/gtmbpm/bpmtask/getUndoTaskApp")
    fun prove(
        @Header("Authorization") session: String?,
        @Body apv: Approve?
    ): Observable<ApiResult<Approves?>>

    @POST("api/gtmmessage/announce/queryOwnAnnouncePageApp")
    fun queryOwnAnnouncePage(
        @Header("Authorization") session: String?,
        @Body todoReq: TodoReq?
    ): Observable<ApiResult<Msg?>>

    /**
     * 获取系统公告
     */
    @GET("api/admin/announce/querrySingleAnnounce")
    fun querySingleAnnouncement(
        @Header("Authorization") session: String?,
        @Query("id") id: String?
    ): Observable<ApiResult<AnnouncementDetailBean>>

    /**
     * 查询用户未读公告数量
     */
    @GET("api/gtmmessage/announce/queryUserUnreadAnnounceCount")
    fun queryUserUnreadAnnounceCount(
        @Header("Authorization") session: String?,
        @Query("userId") userId: Long
    ): Observable<ApiResult<Any?>>

    @GET("api/gtmmessage/todo/querytodo")
    fun querytodo(
        @Header("Authorization") session: String?,
        @Query("id") id: Long
    ): Observable<ApiResult<Todo?>>


    @POST("api/gtmmessage/todo/querytodopageapp")
    fun querytodopage(
        @Header("Authorization") session: String?,
        @Body todoReq: TodoReq?
    ): Observable<ApiResult<TodoPage?>>

    /**
     * 公告已读
     */
    @POST("api/admin/announce/announceRead")
    fun readAnnouncement(
        @Header("Authorization") session: String?,
        @Body readAnnouncementParams: ReadAnnouncementParams?
    ): Observable<ApiResult<Any?>>

    /**
     * 是否提示必读公告
     */
    @GET("api/admin/announce/querryLatestMustReadAnnounce")
    fun reqVia(
        @Header("Authorization") session: String?,
        @Query("applicationCode") applicationCode: String?
    ): Observable<ApiResult<AnnouncementDetailBean>>

}
