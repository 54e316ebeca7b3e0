/*
 * Sends a verification-code request through LoginService and returns it as an Observable.
 * subscribeVerify bridges the service call into a created emitter and runs it on the io scheduler.
 * verifyCode2 wraps that call, turns any error into an ApiResult, and then applies the token-error
 * transformer.
 */
package com.galdarix.login.util.verify

import com.galdarix.login.httpservice.LoginService
import com.galdarix.login.util.handleError
import com.galdarix.mainlib.base.BaseRepository
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.http.response.ResponseTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers

class VerifyCodeRepository : BaseRepository() {
    private val loginService by lazy { createService(LoginService::class.java) }

    /**
     * setDisposable links the inner subscription to the emitter, so disposing the outer Observable
     * also disposes the service call.
     */
    private fun subscribeVerify(bean: RequestVerifyCodeBean, em: ObservableEmitter<ApiResult<ResponseVerifyCodeBean>>) {
        em.setDisposable(loginService
            .verifyCode(bean)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // The first result completes the stream, and the emitter ignores any later
                    // items.
                    em.onNext(it)
                    em.onComplete()
                },
                {
                    // This runs before the error is passed on, so the error is still handled even
                    // though onErrorReturn in verifyCode2 swallows it.
                    handleError(it)
                    em.onError(it)
                }
            ))
    }

    fun verifyCode2(requestVerifyCodeBean: RequestVerifyCodeBean): Observable<ApiResult<ResponseVerifyCodeBean>> {
        return Observable.create<ApiResult<ResponseVerifyCodeBean>> { em -> subscribeVerify(requestVerifyCodeBean, em) }
            .onErrorReturn {
                // Turn a failure into a result with code -1 and the error message
                val result = ApiResult<ResponseVerifyCodeBean>()
                result.code = -1
                // Throwable.message can be null, which leaves msg null.
                result.msg = it.message
                result
            }
            .compose(ResponseTransformer.tokenErrorTransformer())
    }


}
