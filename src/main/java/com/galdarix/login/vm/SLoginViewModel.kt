/*
 * Logs in with an id and password, then turns the raw response text into an ApiResult typed for
 * SLoginResultBean before publishing it on one shared LiveData. Stream errors are wrapped by
 * createErrorValue instead.
 */
package com.galdarix.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.baselib.httpbase.factroy.GsonFactory
import com.galdarix.login.bean.SLoginResultBean
import com.galdarix.login.repo.SLoginRepository
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.google.gson.JsonParser

class SLoginViewModel : BaseViewModel() {

    private val repository = SLoginRepository()

    private val resultData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    fun login(
        logId: String,
        pwd: String
    ): LiveData<ApiResult<*>> {
        val disposable =
            repository.login(logId, pwd)
                .subscribe({ result ->
                    val apiResult = JsonParser.parseString(result.string()).asJsonObject

                    // A missing code field counts as 0, so a response without code is treated as a
                    // success.
                    val code = apiResult.get("code")?.asInt ?: 0

                    val data =
                        ApiResult<SLoginResultBean>()

                    // For example, code 1001 copies the status fields parsed from the whole
                    // response into data and leaves data.data unset, while code 0 takes the else
                    // branch.
                    if (code != 0) {
                        data.copyStatus(
                            GsonFactory.createGson().fromJson<ApiResult<Any>>(
                                apiResult,
                                ApiResult::class.java
                            )!!
                        )
                    } else {
                        data.code = 0
                        // The whole top-level object, not a nested field, is mapped onto
                        // SLoginResultBean.
                        data.data =
                            GsonFactory.createGson().fromJson<SLoginResultBean>(
                                apiResult,
                                SLoginResultBean::class.java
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
