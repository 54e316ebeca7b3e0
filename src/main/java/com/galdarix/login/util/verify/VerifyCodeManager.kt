/*
 * Keeps one process-wide RequestVerifyCodeBean that callers replace with updateVerifyCodeBean. It
 * stays null until it is first set.
 */
package com.galdarix.login.util.verify

class VerifyCodeManager {
    companion object {
        /**
         * With LazyThreadSafetyMode.NONE the first access is not synchronized, so it should happen
         * on one thread.
         */
        val instance: VerifyCodeManager by lazy(LazyThreadSafetyMode.NONE) { VerifyCodeManager() }
    }

    var verifyCodeBean: RequestVerifyCodeBean? = null
        private set

    fun updateVerifyCodeBean(verifyCodeBean: RequestVerifyCodeBean) {
        this.verifyCodeBean = verifyCodeBean
    }
}
