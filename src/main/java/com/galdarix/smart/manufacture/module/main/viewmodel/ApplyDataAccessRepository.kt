/*
 * Wraps MyAccessService calls used when applying for data access and browsing the org trees to
 * choose from. Every method attaches the token that was read once at construction and passes its
 * Observable through tokenErrorTransformer. Most methods return the service response unchanged.
 * getMyAccessApps instead reshapes the response, flattening the list of application beans into one
 * list of their application details while carrying over the original result's status. The branch
 * lookups are keyed either by a sales-org code, a sales group, or a parent id for child nodes.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.entity.ApplyDataAccessAppBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessAppDetailsBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessAppParams
import com.galdarix.smart.manufacture.entity.ApplyDataAccessParams
import com.galdarix.smart.manufacture.httpservice.MyAccessService
import io.reactivex.rxjava3.core.Observable

class ApplyDataAccessRepository : BaseRepository() {
    private val myAccessService: MyAccessService =
        createService(
            MyAccessService::class.java
        )
    private val token: String = PreferenceUtil.getFullToken()

    /**
     * apply data auth
     *
     * @param applyDataAccessParams The application authentication information
     */
    fun applyDataAccess(applyDataAccessParams: ApplyDataAccessParams): Observable<ApiResult<*>> {
        // The application code "GTM" is passed as a fixed argument, the same value the
        // announcement queries send.
        return myAccessService.reqApplyAuth(
            token, "GTM",
            applyDataAccessParams
        )
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * get data auth application info, flattened to the application details
     *
     * @param name the application name
     */
    fun getMyAccessApps(name: String): Observable<ApiResult<MutableList<ApplyDataAccessAppDetailsBean?>?>> {
        val applyDataAccessAppParams = ApplyDataAccessAppParams()
        applyDataAccessAppParams.name = name
        // flatMap receives the single response and replaces it with a newly built ApiResult, so
        // its data type changes from application beans to their details.
        return myAccessService.reqMyAccessApps(token, applyDataAccessAppParams)
            .flatMap<ApiResult<MutableList<ApplyDataAccessAppDetailsBean?>?>> { it: ApiResult<List<ApplyDataAccessAppBean>> ->
                val apiResult =
                    ApiResult<MutableList<ApplyDataAccessAppDetailsBean?>?>()
                val applicationDetailsBeens =
                    ArrayList<ApplyDataAccessAppDetailsBean?>()
                // Null or empty data skips the loop and still yields an empty list, not null, so
                // callers can iterate it without a null check.
                if (it.data != null && !it.data!!.isEmpty()) {
                    // For example, two beans with 2 and 3 details, plus a null entry, produce one
                    // list of 5 details in the server's order, with the null entry skipped.
                    for (bean in it.data!!) {
                        if (bean != null) {
                            // addAll keeps duplicates, so a detail that appears under two beans
                            // appears twice in the flattened list.
                            applicationDetailsBeens.addAll(bean.applicationDetails)
                        }
                    }
                }
                // The data is set before copyStatus is called with the original response, so the
                // returned result keeps the server's status fields alongside the new list.
                apiResult.data = applicationDetailsBeens
                apiResult.copyStatus(it)
                // Exactly one result is emitted per response, so downstream subscribers see one
                // value for each request.
                Observable.just(apiResult)
            }
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * get brand branches
     */
    fun getBrandBranches(salesOrgCode: String): Observable<ApiResult<*>> {
        // The same salesOrgCode key is used by the brand, category, channel and region lookups,
        // while the child lookups take the id of a node returned by these calls.
        return myAccessService.reqBrandBranchs(token, salesOrgCode)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * get brand branches children
     */
    fun getBrandBranchChildren(id: String): Observable<ApiResult<*>> {
        return myAccessService.reqBrandBranchsChildren(token, id)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * get category branches
     */
    fun getCategoryBranches(salesOrgCode: String): Observable<ApiResult<*>> {
        return myAccessService.reqCategoryBranchs(token, salesOrgCode)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * get category branches children
     */
    fun getCategoryBranchChildren(id: String): Observable<ApiResult<*>> {
        return myAccessService.reqCategoryBranchsChildren(token, id)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * get channel branches
     */
    fun getChannelBranches(salesOrgCode: String): Observable<ApiResult<*>> {
        return myAccessService.reqChannelBranchs(token, salesOrgCode)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * get dealer, first page of 10
     */
    fun getDealerBranches(salesGroup: String): Observable<ApiResult<*>> {
        // Page 1 with size 10 is fixed, so at most the first ten dealers for the sales group are
        // requested and there is no way to page further.
        return myAccessService.reqDealerBranchs(token, salesGroup, 1, 10)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }

    /**
     * get  regions
     */
    fun getRegionBranches(salesOrgCode: String): Observable<ApiResult<*>> {
        return myAccessService.reqRegionBranchs(token, salesOrgCode)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
