/*
 * Saves user settings by stamping the stored user id onto the supplied params and sending them
 * with the getFullToken token.
 */
package com.galdarix.smart.manufacture.module.mine.viewmodel

import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import com.galdarix.smart.manufacture.entity.UpdateUserInfoParams
import com.galdarix.smart.manufacture.httpservice.UserService

import io.reactivex.rxjava3.core.Observable

class SettingRepository : BaseRepository() {

    private val accessToken = PreferenceUtil.getFullToken()

    private val userService = createService(UserService::class.java)

    fun updateSettings(updateUserInfoParams: UpdateUserInfoParams): Observable<ApiResult<*>> {
        // This changes the caller's params object and overwrites any user id it already held with
        // the one in preferences.
        updateUserInfoParams.setUserId(PreferenceUtil.userId)
        return userService.updateUserInfo(accessToken, updateUserInfoParams)
            .compose(ResponseTransformer.tokenErrorTransformer())
    }
}
