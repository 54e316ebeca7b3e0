/*
 * Wraps the IAM token request in an Observable that never fails. The caller subscribes and owns
 * the subscription, because it is not passed to addDisposable.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import io.reactivex.rxjava3.core.Observable
import com.galdarix.smart.manufacture.entity.IAMResponseBean

class IAMViewModel : BaseViewModel() {
    private val repository: IAMRepository by lazy { createRepository() }
    private val tokenResult = MutableLiveData<ApiResult<*>>()

    /**
     * Disposing the returned stream also disposes the inner request through setDisposable.
     */
    fun observeIamToken(iamRefreshToken: String): Observable<ApiResult<IAMResponseBean>> {
        return Observable.create<ApiResult<IAMResponseBean>> { em ->
            em.setDisposable(repository.fetchIamToken(iamRefreshToken).subscribe({
                em.onNext(it)
                // Completing right after the first result means that any later emissions are
                // ignored.
                em.onComplete()
            }, {
                em.onError(it)
            }))
        }.onErrorReturn {
            ApiResult<IAMResponseBean>().run {
                code = -1
                msg = it.message
                this
            }
        }
    }

    private fun createRepository(): IAMRepository {
        return IAMRepository()
    }
}
