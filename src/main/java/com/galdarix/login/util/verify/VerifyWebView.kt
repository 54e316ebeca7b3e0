/*
 * A WebView that loads a verification page bundled in assets, exposes a JavaScript bridge named
 * androidJsBridge, and keeps every navigation on the current page. The page calls back through
 * JsVerifyInterface: jsVerify sends an escaped result to a named JavaScript function, and
 * jsCloseWebView hides the view and posts true on closeLiveData. Callers observe closeLiveData,
 * call loadUrl to show or refresh the page, and call release when done, which destroys the view.
 */
package com.galdarix.login.util.verify

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData

@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
internal class VerifyWebView : WebView, JsVerifyInterface.JsCallBack {
    val closeLiveData = MutableLiveData<Boolean>()

    constructor(context: Context) : super(context) {
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initSettings()
    }

    /**
     * This tracks whether the asset page has been loaded. The first loadUrl() call loads it, and
     * later calls reload it.
     */
    private var loaded = false
    fun release() {
        loaded = false
        removeJavascriptInterface("androidJsBridge");
        destroy()
    }

    private fun initSettings() {

        with(this.settings) {

            useWideViewPort = true
            loadWithOverviewMode = true
            // With LOAD_NO_CACHE, page resources are fetched again on every load instead of coming
            // from the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            domStorageEnabled = true
            blockNetworkImage = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        this.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Returning true cancels every navigation, and the current URL is loaded again
            // instead, so links and redirects leave the page where it is. If no page has loaded
            // yet, nothing is loaded.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val oldUrl = this@VerifyWebView.url
                if (oldUrl != null) {
                    view?.loadUrl(oldUrl)
                }
                return true
            }
        }

        // Returning false leaves touch events to WebView's normal handling.
        this.setOnTouchListener { _: View?, _: MotionEvent? ->
            false
        }

        overScrollMode = WebView.OVER_SCROLL_NEVER
        addJavascriptInterface(JsVerifyInterface().setCallBack(this), "androidJsBridge")
    }

    override fun jsVerify(isVerify: Boolean, resultString: String, callbackName: String) {
        // Bridge methods are called off the UI thread, so the work is posted to the thread that
        // owns the view.
        post {
            // The result is escaped so it can sit inside the single-quoted string literal below.
            val decodeString = JsBridgeVerifyUtil.escapeString(resultString)

            evaluateJavascript("javascript:$callbackName('$decodeString')", null);
        }
    }

    override fun jsCloseWebView() {
        post {
            visibility = View.GONE
            // The LiveData value setter must run on the main thread, and post provides that.
            closeLiveData.value = true
        }
    }

    fun loadUrl() {
        if (!loaded) {
            loaded = true
            loadUrl("file:///android_asset/verify_index.html")
        } else {
            reload()
        }
    }

}
