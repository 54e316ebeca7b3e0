/*
 * Handles RxJava error callbacks by printing the Throwable's stack trace, then logging an error
 * entry under the PictureSelectUtils tag.
 */
package com.galdarix.smart.manufacture.utils

import com.blankj.utilcode.util.LogUtils
import io.reactivex.rxjava3.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
        LogUtils.e("PictureSelectUtils", Unit)
    }
}
