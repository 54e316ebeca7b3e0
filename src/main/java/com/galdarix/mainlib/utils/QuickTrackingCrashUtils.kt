/*
 * Sets up crash and log reporting through UMCrash, UMEfs and CrashApi, and offers helpers that
 * record caught exceptions and length-limited logs. init sets debug mode from BaseUtil.isDebug()
 * and registers a callback that returns callbackTag. It then writes the crash custom info.
 * initUserConfig and setCallbackTag are called separately. The callback reads the field each time
 * it fires, so it reports the latest tag that was set.
 */
package com.galdarix.mainlib.utils

import android.os.Bundle
import com.galdarix.baselib.utils.BaseUtil
import com.galdarix.mainlib.app.PreferenceUtil
import com.uc.crashsdk.export.CrashApi
import com.umeng.logsdk.ULog
import com.umeng.umcrash.UMCrash
import com.umeng.umefs.UMEfs

object QuickTrackingCrashUtils {
    /**
     * Starts empty, so the callback returns "" until setCallbackTag is called.
     */
    private var callbackTag = ""
    /**
     * 初始化
     */
    fun init() {
        UMEfs.setDebug(BaseUtil.isDebug())
        UMCrash.setDebug(BaseUtil.isDebug())
        registerCallback()
        configureCrashApi()
    }

    /**
     * 配置崩溃捕获信息
     */
    private fun configureCrashApi(){
        val curCrashCustomInfo = Bundle()
        curCrashCustomInfo.putBoolean("mCallNativeDefaultHandler", true)
        CrashApi.getInstance().updateCustomInfo(curCrashCustomInfo)
    }

    /**
     * 保存log
     */
    @JvmStatic
    fun logCrash(tag: String, e: Exception) {
        // The log text is "(tag)" followed by the exception message, which reads "(tag)null" when
        // the exception has no message.
        UMCrash.generateCustomLog(e, "($tag)${e.message}")
    }

    /**
     * 设置本地用户id
     */
    @JvmStatic
    fun initUserConfig() {
        val config = Bundle()
        // PreferenceUtil.ID is read when this runs.
        config.putString("log_user_id", PreferenceUtil.ID)
        UMEfs.initConfig(config)
    }

    /**
     * 注册日志回调，回调返回当前设置的标记
     */
    private fun registerCallback() {
        // The lambda reads the field instead of a captured copy, so setCallbackTag changes what
        // later callbacks return.
        UMCrash.registerUMCrashCallback {
            this.callbackTag
        }
    }

    fun setCallbackTag(callbackTag: String) {
        this.callbackTag = callbackTag
    }

    /**
     * 封装Log类，长度做限制
     */
    object UCrashLog {
        @JvmStatic
        fun logDebug(tag: String, message: String) {
            // The 7-character "GTM_QT_" prefix counts toward the 64-character limit, so at most 57
            // characters of the caller's tag survive; a 60-character tag grows to 67 and loses its
            // last 3.
            val lowercase = "GTM_QT_$tag"
            val trimmedString = if (lowercase.length > 64) {
                lowercase.substring(0, 64)
            } else {
                lowercase
            }
            // Empty messages are dropped entirely, and messages longer than 1024 characters are
            // cut to their first 1024.
            if (message.isNotEmpty()) {
                val trimmedMessage = if (message.length > 1024) message.substring(0, 1024) else message
                ULog.d(trimmedString, trimmedMessage)
            }
        }

        /**
         * Same tag and length rules as logDebug; only the ULog level differs.
         */
        @JvmStatic
        fun logInfo(tag: String, message: String) {
            val lowercase = "GTM_QT_$tag"
            val trimmedString = if (lowercase.length > 64) {
                lowercase.substring(0, 64)
            } else {
                lowercase
            }
            if (message.isNotEmpty()) {
                val trimmedMessage = if (message.length > 1024) message.substring(0, 1024) else message
                ULog.i(trimmedString, trimmedMessage)
            }
        }

        /**
         * Warning-level counterpart with the same 64-character tag and 1024-character message
         * limits.
         */
        @JvmStatic
        fun logWarn(tag: String, message: String) {
            val lowercase = "GTM_QT_$tag"
            val trimmedString = if (lowercase.length > 64) {
                lowercase.substring(0, 64)
            } else {
                lowercase
            }
            if (message.isNotEmpty()) {
                val trimmedMessage = if (message.length > 1024) message.substring(0, 1024) else message
                ULog.w(trimmedString, trimmedMessage)
            }
        }

        /**
         * Error-level counterpart; an empty message logs nothing here too.
         */
        @JvmStatic
        fun logError(tag: String, message: String) {
            val lowercase = "GTM_QT_$tag"
            val trimmedString = if (lowercase.length > 64) {
                lowercase.substring(0, 64)
            } else {
                lowercase
            }
            if (message.isNotEmpty()) {
                val trimmedMessage = if (message.length > 1024) message.substring(0, 1024) else message
                ULog.e(trimmedString, trimmedMessage)
            }
        }
    }
}
