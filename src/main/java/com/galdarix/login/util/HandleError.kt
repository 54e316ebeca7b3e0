package com.galdarix.login.util

import com.galdarix.baselib.utils.LogUtil

/**
 * Logs a failed request before the error goes downstream.
 */
fun handleError(throwable: Throwable) {
    LogUtil.e("login", "request failed: %s", throwable.toString())
}
