package com.galdarix.testsupport

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What photo tests need of the host: FileProvider keeps the roots of the first test's data folder in a
 * static cache, while every test has a new one. Tests that hand out file URIs call prepare() first.
 * (Decoding photo files needs java.io opened to Robolectric: surefire's argLine does that.)
 */
object PhotoTestHost {
    @JvmStatic
    fun prepare() {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        cache.isAccessible = true
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    /** The mini-app page a plugin call comes from: keeps the answers the bridge sends it. */
    class Page(private val host: Activity) : H5BridgeContext {
        val results = CopyOnWriteArrayList<JSONObject>()
        override fun getActivity(): Activity = host
        override fun sendBridgeResult(result: JSONObject): Boolean = results.add(result)
    }
}
