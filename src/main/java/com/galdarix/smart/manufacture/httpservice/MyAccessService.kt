/*
 * Declares the Retrofit endpoints for viewing and requesting data permissions, each returning an
 * RxJava Observable of ApiResult and taking the session as the Authorization header. Brand and
 * category trees are read lazily. A root call keyed by salesOrgCode returns the top nodes, and an
 * id from those results is passed to the matching searchChildren call to load the next level.
 * Region, channel and dealer lists are keyed by organization codes, with a channel lookup taking a
 * region's org code and a dealer lookup taking a channel's. A finished selection is submitted
 * through reqApplyAuth, with the project code carried in the URL path.
 */
package com.galdarix.smart.manufacture.httpservice

import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.ApplyDataAccessAppBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessAppParams
import com.galdarix.smart.manufacture.entity.ApplyDataAccessBrandBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessCategoryBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessChannelBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessDealerBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessParams
import com.galdarix.smart.manufacture.entity.ApplyDataAccessRegionBean
import com.galdarix.smart.manufacture.entity.MyAccessBean
import com.galdarix.smart.manufacture.entity.MyAccessSaleTypeBean
import com.galdarix.smart.manufacture.entity.ReqUserAuthParams

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * reqDealerBranchs is the only paged call here. Its pageNumber and size are non-null Ints and are
 * always sent, so pageNumber 2 with size 20 requests that page of 20 customers and gets back one
 * ApplyDataAccessDealerBean. In reqApplyAuth, projectCode is substituted into the path and
 * URL-encoded by Retrofit's default. reqSaleType takes userId as a String.
 */
interface MyAccessService {

    /**
     * 已申请应用数据权限，提交数据权限申请
     */
    @POST("api/admin/sysuserpermission/applyDataPermission/{projectCode}")
    fun reqApplyAuth(
        @Header("Authorization") session: String?,
        @Path("projectCode") projectCode: String?,
        @Body applyDataAccessParams: ApplyDataAccessParams?
    ): Observable<ApiResult<Any?>>

    /**
     * 品牌的顶级分支集合
     */
    @GET("api/mdm/oamBrand/searchSalesOrgRootModel")
    fun reqBrandBranchs(
        @Header("Authorization") session: String?,
        @Query("salesOrgCode") salesOrgCode: String?
    ): Observable<ApiResult<List<ApplyDataAccessBrandBean>>>

    /**
     * 品牌的子品的集合
     */
    @GET("api/mdm/oamBrand/searchChildren")
    fun reqBrandBranchsChildren(
        @Header("Authorization") session: String?,
        @Query("id") id: String?
    ): Observable<ApiResult<List<ApplyDataAccessBrandBean>>>

    /**
     * 品类的顶级分支集合
     */
    @GET("api/mdm/oamCategory/searchSalesOrgRootModel")
    fun reqCategoryBranchs(
        @Header("Authorization") session: String?,
        @Query("salesOrgCode") salesOrgCode: String?
    ): Observable<ApiResult<List<ApplyDataAccessCategoryBean>>>

    /**
     * 品类的子品的集合
     */
    @GET("api/mdm/oamCategory/searchChildren")
    fun reqCategoryBranchsChildren(
        @Header("Authorization") session: String?,
        @Query("id") id: String?
    ): Observable<ApiResult<List<ApplyDataAccessCategoryBean>>>

    /**
     * 销售渠道获取集合
     * @param orgCode 销售区域的组织编码
     */
    @GET("api/mdm/mdmData/getChannel")
    fun reqChannelBranchs(
        @Header("Authorization") session: String?,
        @Query("orgCode") orgCode: String?
    ): Observable<
            ApiResult<List<ApplyDataAccessChannelBean>>
            >

    /**
     * 销售客户获取集合
     * @param salesGroup 销售渠道的组织编码
     */
    @GET("api/mdm/customer/searchCustomerByPage")
    fun reqDealerBranchs(
        @Header("Authorization") session: String?,
        @Query("salesGroup") salesGroup: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("size") size: Int
    ): Observable<ApiResult<ApplyDataAccessDealerBean>>

    /**
     * 请求申请数据权限权限集
     */
    @POST("api/admin/oamCategorySetting/getApplicationIcon")
    fun reqMyAccessApps(
        @Header("Authorization") session: String?,
        @Body oamCategorySettingVO: ApplyDataAccessAppParams?
    ): Observable<ApiResult<List<ApplyDataAccessAppBean>>>

    /**
     * 销售区域获取集合
     */
    @GET("api/mdm/mdmData/getRegionall")
    fun reqRegionBranchs(
        @Header("Authorization") session: String?,
        @Query("orgCode") orgCode: String?
    ): Observable<ApiResult<List<ApplyDataAccessRegionBean>>>

    /**
     * 请求销售组织信息
     */
    @GET("api/admin/sysuserpermission/getCountryAndOrgList")
    fun reqSaleType(
        @Header("Authorization") session: String?,
        @Query("userId") userId: String?

    ): Observable<ApiResult<List<MyAccessSaleTypeBean>>>

    /**
     * 请求我的数据权限
     */
    @POST("api/admin/sysuserpermission/getDataPermission")
    fun reqUserAuth(
        @Header("Authorization") session: String?,
        @Body reqUserAuthParams: ReqUserAuthParams?
    ): Observable<ApiResult<List<MyAccessBean>>>

}
