/*
 * Hosts a bridged page. It registers JsBridgeInterface under the name "GTM", injects the startup
 * script at each page start, and, as the JsBridgeCallback, answers the page by running
 * __handleNativeCallback with each result. Replies and close requests are posted to the UI thread
 * because bridge calls arrive on another thread. Call setStartParams before loadWebUrl, since the
 * script reads startParams when a page starts, and call release when done.
 */
package com.galdarix.smart.manufacture.js_bridge

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseActivityManager
import com.galdarix.smart.manufacture.module.common.JsWebViewActivity

@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
open class JsBridgeWebView : WebView, JsBridgeCallback {

    /**
     * Reflects the flag popGestureEnabled sets; it is true by default.
     */
    val isSwipe: Boolean get() = swipeEnabled
    /**
     * Receives true when the page requests closeWindow.
     */
    val closeLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * JSON text from setStartParams; it is read at each page start, so a later change affects only
     * later pages.
     */
    private var startParams: String = ""
    private var swipeEnabled = true
    constructor(context: Context) : super(context) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWebView()
    }

    private fun dispatchCallback(result: Any?, callbackId: String?) {
        // evaluateJavascript must run on the UI thread, so the call is posted rather than made
        // directly.
        post  { runCallbackScript(callbackId, result, this) }
    }

    private fun runCallbackScript(callbackId: String?, result: Any?, webView: WebView) {
        // The id is quoted as a JS string and the result is inserted as JSON text, e.g.
        // __handleNativeCallback("js_cb_3", {"IAMUserToken":"abc"}); a null id becomes "null",
        // which matches no registered callback.
        val jscode =  String.format("__handleNativeCallback(%s, %s)", JSON.toJSONString(callbackId.toString()), result)
        webView.evaluateJavascript(jscode, null)
    }

    private fun markClosed(webView: JsBridgeWebView) {
        // setValue is only allowed on the main thread, which closeWindow ensures by posting.
        webView.closeLiveData.setValue(true)
    }

    private fun initWebView() {
        val settings = settings
        // JavaScript must be enabled for the injected script and the GTM bridge to run at all.
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.useWideViewPort = true
        settings.setSupportMultipleWindows(true)
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.allowContentAccess = true
        settings.setGeolocationEnabled(true)
        settings.loadWithOverviewMode = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.pluginState = WebSettings.PluginState.ON
        settings.blockNetworkImage = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW


        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false // 交给 WebView 处理
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Re-injected on every navigation, so each page gets a fresh callback registry and
                // id counter.
                val script = JsBridgeUtils.buildStartupScript(startParams)
                view?.evaluateJavascript(script, null)

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

            }
        }
        setOnTouchListener(OnTouchListener { v, event -> consumeTouch(v, event) })
        overScrollMode = OVER_SCROLL_NEVER
        addJavascriptInterface(JsBridgeInterface().setCallback(this), "GTM")

    }

    // 不拦截触摸事件
    private fun consumeTouch(v: View, ev: MotionEvent): Boolean {
        // Returning false leaves touch handling to the WebView itself.
        return false
    }


    override fun closeWindow() {
        post { markClosed(this) }
    }

    override fun evaluateIAMRefreshToken(token: String?, callbackName: String?) {
        val result = JSONObject()
        // A null or empty token leaves the object empty, so the page callback still fires with {}
        // on failure.
        if (!TextUtils.isEmpty(token)) {
            result.put("IAMUserToken", token)
        }
        dispatchCallback(result, callbackName)
    }

    override fun evaluateIAMToken(token: String?, callbackName: String?) {
        val result = JSONObject()
        if (!TextUtils.isEmpty(token)) {
            result.put("IAMUserToken", token)
        }

        dispatchCallback(result, callbackName)
    }


    override fun getSystemInfo(info: JSONObject, callbackName: String?) {
        dispatchCallback(info, callbackName)
    }

    fun loadWebUrl(url: String) {

        if (!TextUtils.isEmpty(url))
            loadUrl(url)

    }

    override fun openWindow(url: String?, params: String?) {
        // Uses the top activity from BaseActivityManager as the context; the new JsWebViewActivity
        // receives url and params as extras, and params may be null.
        val context = BaseActivityManager.getInstance().topActivity
        val intent = Intent(context, JsWebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("params", params)
        context.startActivity(intent)
    }

    override fun popGestureEnabled(isEnable: Boolean) {
        swipeEnabled = isEnable
    }

    fun release() {
        stopLoading()
        clearHistory()
        clearCache(true)
        // The interface is removed before destroy; the view cannot be used after this call.
        removeJavascriptInterface("GTM")
        destroy()
    }


    fun setStartParams(params: String) {

        val json =  try {
            // Malformed params become an empty object, and any existing "language" key is
            // overwritten. For example, {"id":1} with languageCode "zh" becomes
            // {"id":1,"language":"zh"}, and unparseable text with no languageCode becomes
            // {"language":"en"}.
            if (!TextUtils.isEmpty(params)) JSON.parseObject(params) else JSONObject()
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
        json.put("language", PreferenceUtil.languageCode ?: "en")
         startParams = json.toJSONString()

    }

}
