/*
 * Performs the account login and turns the raw answer into an ApiResult for the screen. The body
 * is parsed as a JSON object, and its optional "code" decides whether it is read as a status
 * envelope or as a LoginResultBean. Either outcome, or createErrorValue on failure, goes into
 * resultData.
 */
package com.galdarix.login.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.baselib.httpbase.factroy.GsonFactory
import com.galdarix.login.bean.LoginResultBean
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.google.gson.JsonParser

/**
 * OAM账号登录
 */
class LoginViewModel : BaseViewModel() {

    private val repository = LoginRepository()

    private val resultData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    fun login(username: String, password: String): LiveData<ApiResult<*>> {
        // Reading result.string() consumes the body, so it is parsed only once here; if the body
        // is not a JSON object, the exception raised in onNext reaches the error handler below.
        val disposable =
            repository.login(username, password)
                .subscribe({ result ->
                    val apiResult = JsonParser.parseString(result.string()).asJsonObject
                    // The token object has no "code"; a refusal carries a non-zero one.
                    val code = apiResult.get("code")?.asInt ?: 0
                    val data = ApiResult<LoginResultBean>()
                    // Example: {"code":401,...} gives 401, so the status is copied and data stays
                    // unset, while {"access_token":"t",...} gives 0 and the whole object becomes
                    // data.
                    if (code != 0) {
                        data.copyStatus(
                            GsonFactory.createGson().fromJson<ApiResult<Any>>(
                                apiResult,
                                ApiResult::class.java
                            )!!
                        )
                    } else {
                        // code is set to 0 explicitly so a success reads the same as an enveloped
                        // success.
                        data.code = 0
                        data.data =
                            GsonFactory.createGson().fromJson<LoginResultBean>(
                                apiResult,
                                LoginResultBean::class.java
                            )
                    }
                    resultData.value = data
                }, {
                    resultData.value = createErrorValue<Any?>(it)
                })
        addDisposable(disposable)
        return resultData
    }
}
