/*
 * Drives an H5 page held in JsWebViewActivity through its injected "GTM" JavaScript interface.
 * Each test opens the activity with url and params extras, then calls CommonModule methods
 * directly on the interface. Answers are read back from the last script the shadow WebView
 * evaluated, by polling until the callback for the expected id appears. The IAM token checks
 * compare those answers against rows in the stub server's store and against PreferenceUtil. The
 * window and file checks read the intents the shadows record.
 */
package com.galdarix.smart.manufacture.js_bridge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.module.common.JsWebViewActivity
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The H5 page with the GTM bridge gets its startup params, the IAM token, system info, new windows and files. */
@RunWith(RobolectricTestRunner::class)
class GtmBridgePageTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * setup() takes the activity through create, start and resume, so the WebView and its bridge
     * exist before any call. Both extras are passed as given, and the empty params string is
     * passed on unchanged.
     */
    private fun open(url: String, params: String): JsWebViewActivity = Robolectric.buildActivity(
        JsWebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), JsWebViewActivity::class.java).putExtra("url", url).putExtra("params", params)
    ).setup().get()

    /**
     * The !! fails the test at once if the layout has no webView.
     */
    private fun webView(page: Activity) = page.findViewById<WebView>(R.id.webView)!!

    /** GTM.callModule(module, method, params, callback) as the injected script hands it over. */
    private fun callModule(page: Activity, method: String, options: String, callbackId: String) =
        (shadowOf(webView(page)).getJavascriptInterface("GTM") as JsBridgeInterface)
            .callModuleGTM("CommonModule", method, options, callbackId)

    /** Waits for the page's callback and returns what it got. */
    private fun answer(page: Activity, callbackId: String): JSONObject {
        // The prefix includes the quoted callback id, so an answer for another id, or any other
        // evaluated script, never matches.
        val prefix = "__handleNativeCallback(\"$callbackId\", "
        val end = System.currentTimeMillis() + 5000
        // Each round runs the main looper's pending work and then sleeps 20 ms. This lets answers
        // posted from background work arrive. The wait gives up after 5000 ms.
        while (shadowOf(webView(page)).lastEvaluatedJavascript?.startsWith(prefix) != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val script = shadowOf(webView(page)).lastEvaluatedJavascript
        // The prefix and the final character, the call's closing parenthesis, are cut off. For
        // example, __handleNativeCallback("js_cb_0", {"IAMUserToken":"iam-x"}) leaves
        // {"IAMUserToken":"iam-x"}.
        return JSON.parseObject(script.substring(prefix.length, script.length - 1))
    }

    @Test
    fun pageGetsStartupParamsAndTheIamToken() {
        // These values are set before the page opens, because the startup script is built from
        // them when the page starts.
        PreferenceUtil.suserLoginId = "alice"
        PreferenceUtil.languageCode = "en"
        val url = stubServer.baseUrl() + "static/h5/index.html"
        val page = open(url, """{"appId":"h5-0001"}""")
        assertEquals(url, shadowOf(webView(page)).lastLoadedUrl)
        // The shadow WebView loads nothing, so the page-start event is raised by hand to make the
        // client inject its script.
        shadowOf(webView(page)).webViewClient.onPageStarted(webView(page), url, null)
        // The language from PreferenceUtil is merged into the params passed on opening.
        assertTrue(shadowOf(webView(page)).lastEvaluatedJavascript.contains("""window.__STARTUP_PARAMS__ = {"appId":"h5-0001","language":"en"};"""))

        callModule(page, "getIAMUserToken", "{}", "js_cb_0")
        val token = answer(page, "js_cb_0").getString("IAMUserToken")
        assertTrue(token.startsWith("iam-"))
        // The stub server's iamTokens table must hold a row with this access token. Its refresh
        // token must be the one now kept in PreferenceUtil.
        val stored = stubServer.store().find("iamTokens", "accessToken", token)
        assertEquals(stored.get("refreshToken").asString, PreferenceUtil.IAM_REFRESH_TOKEN)

        callModule(page, "refreshIAMUserToken", "{}", "js_cb_1")
        val refreshed = answer(page, "js_cb_1").getString("IAMUserToken")
        // The refreshed token must be the access token the store currently pairs with the kept
        // refresh token.
        assertEquals(stubServer.store().find("iamTokens", "refreshToken", PreferenceUtil.IAM_REFRESH_TOKEN).get("accessToken").asString, refreshed)

        // No stored row has this refresh token, so the answer comes back without an IAMUserToken
        // key.
        PreferenceUtil.IAM_REFRESH_TOKEN = "iam-refresh-unknown"
        callModule(page, "refreshIAMUserToken", "{}", "js_cb_2")
        assertFalse(answer(page, "js_cb_2").containsKey("IAMUserToken"))
    }

    @Test
    fun pageReadsSystemInfoOpensAndClosesWindowsAndPicksFiles() {
        val page = open(stubServer.baseUrl() + "static/h5/index.html", "")
        callModule(page, "getSystemInfo", "{}", "js_cb_0")
        // Only the presence of these four keys is checked, not their values.
        assertTrue(answer(page, "js_cb_0").keys.containsAll(listOf("statusBarHeight", "navigationBarHeight", "topSafeAreaHeight", "bottomSafeAreaHeight")))

        // The callback id is empty, so no answer is awaited. The startupParams object becomes the
        // new window's params extra.
        callModule(page, "openWindow", """{"url":"${stubServer.baseUrl()}static/h5/detail.html","startupParams":{"id":"7"}}""", "")
        // The start is read only after the main looper's pending work has run.
        shadowOf(Looper.getMainLooper()).idle()
        val window = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(JsWebViewActivity::class.java.name, window.component!!.className)
        assertEquals(stubServer.baseUrl() + "static/h5/detail.html", window.getStringExtra("url"))
        assertEquals("""{"id":"7"}""", window.getStringExtra("params"))

        // With the media permissions already granted, the chooser is expected to open without a
        // permission prompt first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        var picked: Array<Uri>? = null
        shadowOf(webView(page)).webChromeClient.onShowFileChooser(webView(page), ValueCallback { picked = it }, null)
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        // A second GET_CONTENT start would mean the picker was opened twice for one request.
        assertFalse("one picker", shadowOf(page).nextStartedActivityForResult?.intent?.action == Intent.ACTION_GET_CONTENT)
        val file = Uri.parse("content://media/external/file/31")
        // The picked content Uri comes back as the result data. The page's callback must receive
        // exactly that one Uri.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), picked?.toList())

        callModule(page, "closeWindow", "{}", "")
        shadowOf(Looper.getMainLooper()).idle()
        // closeWindow must finish the hosting activity.
        assertTrue(page.isFinishing)
    }
}
