/*
 * Base for view models that collect Rx subscriptions in one container, disposed when the model is
 * cleared. It also turns failed calls into an error ApiResult and logs the user out when an HTTP
 * error body mentions 401.
 */
package com.galdarix.mainlib.base

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.bean.ApiResult
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.HttpException
import retrofit2.Response

open class BaseViewModel : ViewModel() {

    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        // Once onCleared has nulled the container, added disposables are neither tracked nor
        // disposed here.
        compositeDisposable?.let { composite ->
            if (!composite.isDisposed) composite.add(disposable)
        }
    }

    protected fun <T> createErrorValue(throwable: Throwable): ApiResult<T> {
        val apiResult: ApiResult<T> = ApiResult()
        if (throwable is HttpException) {
            val errorResponse: Response<*>? = throwable.response()
            val errorBody = errorResponse?.errorBody()
            val string = errorBody?.string() ?: ""
            // This is a plain substring test, so any error body containing 401, for example
            // {"code":401}, triggers the logout, while non-HTTP errors never do.
            if (string.contains("401")) {
                //销毁所有界面
                BaseActivityManager.getInstance().finishAll()
                ARouter.getInstance().build("/login/activity/NewLoginActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
                PreferenceUtil.suserToken = ""
                PreferenceUtil.sfullname = ""
            }
        }
        // Every input yields code -1, equal to STATUS_ERROR, with the throwable's message.
        apiResult.code = -1
        apiResult.msg = throwable.message
        return apiResult
    }

    override fun onCleared() {
        super.onCleared()
        if (compositeDisposable?.isDisposed == false) {
            compositeDisposable?.dispose()
            compositeDisposable = null
        }
    }
}
