/*
 * Provides RxJava transformers that run a Retrofit call on the IO scheduler and deliver results on
 * the Android main thread. They turn HTTP errors into the app's own exceptions by parsing the
 * error body as ApiResult. Both pipelines map errors first, then pass each item through a wrapper
 * that casts it to the expected type. The token variant also posts OnTokenErrorEvent on EventBus
 * when a 401 comes with an error result, so listeners can react to it.
 */
package com.galdarix.mainlib.http.response

import com.galdarix.baselib.httpbase.factroy.GsonFactory
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.event.OnTokenErrorEvent
import com.galdarix.mainlib.http.exception.DataParseException
import com.galdarix.mainlib.http.exception.OtherException
import com.galdarix.mainlib.http.exception.TokenErrorException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

object ResponseTransformer {
    /**
     * The cast to ObservableSource<T> is unchecked. At runtime items are only checked as
     * ApiResult, so T should match the ApiResult type the call emits.
     */
    fun <T : Any> tokenErrorTransformer(): ObservableTransformer<Any, T> {
        return ObservableTransformer { upstream ->
            applyTokenErrorHandling(upstream) as ObservableSource<T>
        }
    }

    // 定义通用的错误处理转换器
    fun <T : Any> errorTransformer(): ObservableTransformer<Any, T> {
        return ObservableTransformer { upstream ->
            applyErrorHandling(upstream) as ObservableSource<T>
        }
    }

    // 应用token错误处理逻辑
    private fun applyTokenErrorHandling(upstream: Observable<Any>): ObservableSource<Any> {
        // onErrorResumeNext comes before flatMap, so only errors from the call itself are mapped.
        // A ClassCastException thrown by the wrapper passes through unchanged.
        return upstream
            .onErrorResumeNext(TokenErrorMapper())
            .flatMap(ApiResultWrapper())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 应用通用错误处理逻辑
    private fun applyErrorHandling(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream
            .onErrorResumeNext(ErrorMapper())
            .flatMap(ResponseBodyWrapper())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 专用于处理token错误的映射器
    private class TokenErrorMapper : Function<Throwable, Observable<Any>> {
        override fun apply(throwable: Throwable): Observable<Any> {
            return if (throwable is HttpException) {
                try {
                    // The error body can be read only once. A null response or errorBody makes the
                    // !! throw, and the catch below turns that into DataParseException.
                    val body = throwable.response()!!.errorBody()!!.string()
                    val result = GsonFactory.createGson().fromJson(body, ApiResult::class.java)

                    // For example, a 401 whose body parses to a result with onError() true posts
                    // the event and fails with TokenErrorException. Any other 401, or a 500, fails
                    // with OtherException carrying result.msg.
                    if (throwable.code() == 401 && result.onError()) {
                        EventBus.getDefault().post(OnTokenErrorEvent())
                        Observable.error(TokenErrorException(result.msg))
                    } else {
                        Observable.error(OtherException(result.msg))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Observable.error(DataParseException())
                }
            } else {
                // Errors other than HttpException, such as network timeouts, reach the subscriber
                // unchanged.
                Observable.error(throwable)
            }
        }
    }

    // 通用错误映射器
    private class ErrorMapper : Function<Throwable, Observable<Any>> {
        /**
         * Does the same mapping as TokenErrorMapper but posts no event, so only the subscriber
         * handles TokenErrorException.
         */
        override fun apply(throwable: Throwable): Observable<Any> {
            return if (throwable is HttpException) {
                try {
                    val body = throwable.response()!!.errorBody()!!.string()
                    val result = GsonFactory.createGson().fromJson(body, ApiResult::class.java)

                    if (throwable.code() == 401 && result.onError()) {
                        Observable.error(TokenErrorException(result.msg))
                    } else {
                        Observable.error(OtherException(result.msg))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Observable.error(DataParseException())
                }
            } else {
                Observable.error(throwable)
            }
        }
    }

    // ApiResult包装器
    private class ApiResultWrapper : Function<Any, Observable<Any>> {
        override fun apply(tApiResult: Any): Observable<Any> {
            return Observable.just(tApiResult as ApiResult<*>)
        }
    }

    // ResponseBody包装器
    private class ResponseBodyWrapper : Function<Any, Observable<Any>> {
        override fun apply(responseBody: Any): Observable<Any> {
            return Observable.just(responseBody as ResponseBody)
        }
    }
}
