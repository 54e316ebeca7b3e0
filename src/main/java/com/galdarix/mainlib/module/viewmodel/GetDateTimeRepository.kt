/*
 * Requests the time-zone date string from CommonService.getDateTimeZone for the user id stored in
 * PreferenceUtil, reading that id on each call. The Observable is passed through
 * tokenErrorTransformer and returned without being subscribed, on a BaseStaffRepository base.
 */
package com.galdarix.mainlib.module.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseStaffRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.mainlib.http.service.CommonService

import io.reactivex.rxjava3.core.Observable

/**
 *
 * Description: 查询时区日期接口
 *
 */
class GetDateTimeRepository : BaseStaffRepository() {

  private val commonService = createService(CommonService::class.java)

  fun fetchDateTime(): Observable<ApiResult<String>> {
    val userId = PreferenceUtil.userId
    return commonService.getDateTimeZone(userId).compose(ResponseTransformer.tokenErrorTransformer())
  }


}
