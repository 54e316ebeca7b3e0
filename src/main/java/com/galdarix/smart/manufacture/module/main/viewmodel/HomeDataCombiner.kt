/*
 * Merges the app-list result and the update-info result into one ApiResult whose data is a
 * LocalAppWithUpdateInfoBean, for use as the zip function in HomeViewModel.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.HomeApp
import com.galdarix.smart.manufacture.entity.LocalAppWithUpdateInfoBean
import com.galdarix.smart.manufacture.entity.UpdateInfo
import io.reactivex.rxjava3.functions.BiFunction

internal object HomeDataCombiner : BiFunction<ApiResult<*>, ApiResult<*>, ApiResult<*>> {
    override fun apply(
            apps: ApiResult<*>,
            updateInfo: ApiResult<*>,
    ): ApiResult<*> {
        val result = ApiResult<Any>()
        val localAppWithUpdateInfoBean = LocalAppWithUpdateInfoBean()
        // A failed part leaves its field unset instead of failing the whole result.
        if (apps.isSuccess) {
            localAppWithUpdateInfoBean.apps = apps.data as List<HomeApp>?
        }
        if (updateInfo.isSuccess) {
            localAppWithUpdateInfoBean.updateInfo = updateInfo.data as UpdateInfo?
        }
        result.data = localAppWithUpdateInfoBean
        // The status comes only from apps, so a failed update-info call still yields a successful
        // result, just without updateInfo.
        result.copyStatus(apps)
        return result
    }
}
