package com.galdarix.smart.manufacture.mpaas

import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.nebulacore.core.H5PageImpl
import com.alipay.mobile.nebulacore.ui.H5Activity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A mini-app page in the container stand-in, driven as its script would: [call] is what the injected
 * AlipayJSBridge.call hands to the Java side; [got] reads the last answer or event the page was given.
 */
class MiniAppPage(val controller: ActivityController<H5Activity>) {
    val activity: H5Activity get() = controller.get()
    val page: H5PageImpl get() = activity.h5Page
    private var seq = 0

    companion object {
        /** Opens the mini-app the last MPNebula.startApp started (its intent is the next started activity). */
        fun opened(): MiniAppPage {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            check(intent.component?.className == H5Activity::class.java.name) { "started $intent" }
            val page = MiniAppPage(Robolectric.buildActivity(H5Activity::class.java, intent).setup())
            shadowOf(page.page.webView).performSuccessfulPageLoadClientCallbacks()
            return page
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()
    }

    /** AlipayJSBridge.call(action, param, callback) from the page. */
    fun call(action: String, param: String = "{}") {
        (shadowOf(page.webView).getJavascriptInterface(H5PageImpl.JS_ENTRY_NAME) as H5PageImpl.JsEntry)
            .call(action, param, (++seq).toString())
        idle()
    }

    /** The last script the container ran in the page. */
    fun lastScript(): String? = shadowOf(page.webView).lastEvaluatedJavascript

    /** The JSON the page's callback (or event listener) got last. */
    fun got(): JSONObject? {
        val script = lastScript() ?: return null
        if (!script.startsWith("AlipayJSBridge.")) return null
        return JSON.parseObject(script.substring(script.indexOf(',') + 1, script.lastIndexOf(')')))
    }

    /** The name of the last native event fired in the page (sendDataWarpToWeb), or null. */
    fun lastEvent(): String? {
        val script = lastScript() ?: return null
        if (!script.startsWith("AlipayJSBridge._fireEvent(")) return null
        return JSON.parse(script.substring("AlipayJSBridge._fireEvent(".length, script.indexOf(','))) as String
    }

    /** The JSON the page's last AlipayJSBridge.call callback got. */
    fun answer(): JSONObject? = page.scriptsRun.lastOrNull { it.startsWith("AlipayJSBridge._invoke(") }?.let(::json)

    /** The data of the last native event [name] fired in the page, or null. */
    fun event(name: String): JSONObject? =
        page.scriptsRun.lastOrNull { it.startsWith("AlipayJSBridge._fireEvent(" + JSON.toJSONString(name) + ",") }?.let(::json)

    private fun json(script: String): JSONObject = JSON.parseObject(script.substring(script.indexOf(',') + 1, script.lastIndexOf(')')))

    /** Waits (main looper + executor threads) until the page got what [done] asks for, up to 5 s. */
    fun waitFor(done: (MiniAppPage) -> Boolean): MiniAppPage {
        val end = System.currentTimeMillis() + 5000
        while (!done(this) && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        return this
    }
}
