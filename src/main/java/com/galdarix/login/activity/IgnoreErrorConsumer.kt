/*
 * Swallows every throwable passed to it, giving RxJava subscriptions an error handler that does
 * nothing.
 */
package com.galdarix.login.activity

import io.reactivex.rxjava3.functions.Consumer

/**
 * 忽略权限请求过程中的异常
 */
internal object IgnoreErrorConsumer : Consumer<Throwable> {
    @Throws(Throwable::class)
    override fun accept(throwable: Throwable) {
    }
}
