/*
 * Native actions a bridged page can request; JsBridgeInterface forwards each parsed call here, and
 * JsBridgeWebView implements it to answer the page.
 */
package com.galdarix.smart.manufacture.js_bridge

import com.alibaba.fastjson.JSONObject

interface JsBridgeCallback {
    fun closeWindow()
    fun evaluateIAMRefreshToken(token: String?, callbackName: String?)
    fun evaluateIAMToken(token: String?, callbackName: String?)
    fun getSystemInfo(info: JSONObject, callbackName: String?)
    fun openWindow(url: String?, params: String?)
    fun popGestureEnabled(isEnable: Boolean)
}
