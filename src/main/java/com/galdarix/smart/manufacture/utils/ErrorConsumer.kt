/*
 * Receives RxJava error callbacks and silently discards every Throwable.
 */
package com.galdarix.smart.manufacture.utils

import io.reactivex.rxjava3.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
