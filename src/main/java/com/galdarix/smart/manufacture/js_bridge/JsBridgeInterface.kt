/*
 * Receives calls from page JavaScript through callModuleGTM, picks a handler by module and method
 * name, and passes every result to the JsBridgeCallback set with setCallback. Token requests go
 * through IAMViewModel streams, and the refresh token saved by one fetch is what the refresh call
 * later sends. System info combines bar sizes with safe-area insets held in the companion, which
 * all instances share. With no callback set, results are dropped and nothing reaches the page.
 */
package com.galdarix.smart.manufacture.js_bridge

import android.util.Log
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.module.main.viewmodel.IAMViewModel

class JsBridgeInterface {

    private var callback: JsBridgeCallback? = null
    /**
     * Built on the first token request, not when the bridge is constructed.
     */
    private val viewModel: IAMViewModel by lazy { createViewModel() }

    companion object {
        /**
         * Pixel values pushed in from outside; each stays 0 until set and is converted to dp only
         * when getSystemInfo runs.
         */
        private var topSafeAreaHeight: Int = 0
        private var bottomSafeAreaHeight: Int = 0
        private var leftSafeAreaWidth: Int = 0
        private var rightSafeAreaWidth: Int = 0

        fun setTopSafeAreaHeight(height: Int) {
            topSafeAreaHeight = height
        }

        fun setBottomSafeAreaHeight(height: Int) {
            bottomSafeAreaHeight = height
        }

        fun setLeftSafeAreaWidth(width: Int) {
            leftSafeAreaWidth = width
        }

        fun setRightSafeAreaWidth(width: Int) {
            rightSafeAreaWidth = width
        }
    }


    @JavascriptInterface
    fun callModuleGTM(module: String?, method: String?, options: String?, callbackId: String?) {
        Log.d("JsBridgeInterface", " module=$module,method=$method,options=$options,callbackName=$callbackId")
        // Only "CommonModule" is handled; any other module, or an unknown method, returns without
        // answering the page.
        when (module) {
            "CommonModule" -> {
                if (method == null) return
                when (method) {
                    "refreshIAMUserToken" -> refreshIAMUserToken(callbackId)
                    "closeWindow" -> handleCloseWindow()
                    "getSystemInfo" -> getSystemInfo(callbackId)
                    "openWindow" -> {
                        // Missing or malformed options become an empty object, so url falls back
                        // to "" and startupParams to null.
                        val jsonObj = JsBridgeUtils.parseJsonObject(options)
                        val url = JsBridgeUtils.getStringOrEmpty(jsonObj, "url")

                        val jsonObject = jsonObj.getJSONObject("startupParams")
                        openWindow(url, jsonObject)

                    }


                    "getIAMUserToken" -> fetchIAMToken(callbackId)
                }
            }
        }
    }


    fun handleCloseWindow() {
        callback?.closeWindow()
    }
    fun fetchIAMToken(callbackId: String?) {
        // An empty string is passed here, unlike refreshIAMUserToken; on success the returned
        // refresh token is stored for that later call.
        viewModel.observeIamToken("").subscribe { result ->
            if (result.isSuccess) {
                val data = result.data
                data?.let {
                    PreferenceUtil.IAM_REFRESH_TOKEN = data.refreshToken
                    callback?.evaluateIAMToken(data.accessToken, callbackId)

                }
            } else {
                // A failure still answers with a null token so the page callback fires, then shows
                // the error message.
                callback?.evaluateIAMToken(null, callbackId)
                ToastUtils.showShort(result.msg)
            }
        }
    }

    fun getSystemInfo(callbackId: String?) {
        val navBarHeight = BarUtils.getNavBarHeight()
        val statusBarHeight = BarUtils.getStatusBarHeight()


        val systemInfo = JSONObject()
        // px2dp divides by screen density and rounds, e.g. 72 px at density 2.75 gives 26 dp.
        systemInfo.put("statusBarHeight", SizeUtils.px2dp(statusBarHeight.toFloat()))
        systemInfo.put("navigationBarHeight", SizeUtils.px2dp(navBarHeight.toFloat()))
        systemInfo.put("topSafeAreaHeight", SizeUtils.px2dp(topSafeAreaHeight.toFloat()))
        systemInfo.put("bottomSafeAreaHeight", SizeUtils.px2dp(bottomSafeAreaHeight.toFloat()))
        systemInfo.put("leftSafeAreaWidth", SizeUtils.px2dp(leftSafeAreaWidth.toFloat()))
        systemInfo.put("rightSafeAreaWidth", SizeUtils.px2dp(rightSafeAreaWidth.toFloat()))
        callback?.getSystemInfo(systemInfo, callbackId)
    }

    fun openWindow(url: String, params: JSONObject?) {
        callback?.openWindow(url, params?.toJSONString())
    }



    fun refreshIAMUserToken(callbackId: String?) {
        // Sends the stored refresh token, or "" if none is stored; unlike fetchIAMToken it does
        // not store a new one.
        viewModel.observeIamToken(PreferenceUtil.IAM_REFRESH_TOKEN ?: "").subscribe { result ->
            if (result.isSuccess) {
                val data = result.data
                data?.let {
                    callback?.evaluateIAMRefreshToken(data.accessToken, callbackId)
                }
            } else {
                callback?.evaluateIAMRefreshToken(null, callbackId)
                ToastUtils.showShort(result.msg)
            }
        }
    }


    /**
     * Returns this so it can be chained when the instance is registered with the WebView.
     */
    fun setCallback(callback: JsBridgeCallback): JsBridgeInterface {
        this.callback = callback
        return this
    }

    private fun createViewModel(): IAMViewModel {
        return IAMViewModel()
    }
}
