/*
 * Top-level helpers: two of them hand off to LanguageSaveUtils for the current language and the
 * stored language list. restoreSavedStateBundles gives the context's class loader to a saved-state
 * Bundle and to the Bundles nested inside it, on API 28 and 29 only.
 */
package com.galdarix.mainlib.utils.ktx

import android.content.Context
import android.os.Build
import android.os.Bundle

import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.utils.LanguageSaveUtils

/**
 * 获取当前语言Data对象 (null while no language list is stored)
 */
fun getLanguage(): LanguageDataBean? {
    return LanguageSaveUtils.getCurrentLanguage()
}
/**
 * 获取语言列表
 */
fun getLanguageList(): List<LanguageDataBean> {
    return LanguageSaveUtils.loadLanguageList()
}

/**
 * 在 API 28/29 上为保存状态的 Bundle 及其内嵌 Bundle 设置 ClassLoader
 */
fun restoreSavedStateBundles(context: Context?, bundle: Bundle?) {
    val curApiVersion = Build.VERSION.SDK_INT
    // On every other API level the function returns here without touching the bundle.
    if (!(curApiVersion == 28 || curApiVersion == 29)) {
        return
    }
    bundle?:return
    context?.let { ctx ->
        bundle.classLoader = ctx.javaClass.classLoader
        // Only Bundle values stored under the androidx saved-state registry key get the class
        // loader; all other entries are left as they are.
        val innerBundle = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
        innerBundle?.keySet()?.forEach { key ->
            val value = innerBundle.get(key)
            if (value is Bundle) {
                value.classLoader = ctx.javaClass.classLoader
            }
        }
    }
}
