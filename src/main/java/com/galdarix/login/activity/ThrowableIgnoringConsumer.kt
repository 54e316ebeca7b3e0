/*
 * Consumer that discards each Throwable; it serves as onError for the permission request.
 */
package com.galdarix.login.activity

import io.reactivex.rxjava3.functions.Consumer

internal object ThrowableIgnoringConsumer : Consumer<Throwable> {
    fun ignoreError(it: Throwable) {
    }

    override fun accept(t: Throwable) {
        ignoreError(t)
    }
}
