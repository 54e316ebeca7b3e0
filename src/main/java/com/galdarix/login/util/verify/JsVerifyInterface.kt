/*
 * Bridges an H5 security-verification page in a WebView to the app's verification-code request.
 * The page passes getVerifyResult a JSON string with captcha data and a JS callback name. That
 * data goes into the request bean shared through VerifyCodeManager, the bean is sent via
 * VerifyCodeRepository, and the outcome returns through the JsCallBack given to setCallBack.
 * Without that callback, results and close requests are dropped.
 */
package com.galdarix.login.util.verify

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ToastUtils
import com.galdarix.mainlib.app.PreferenceUtil
import org.json.JSONObject

class JsVerifyInterface {
    companion object {
        private val tag = JsVerifyInterface::class.java.simpleName
    }

    /**
     * Built on first use, so no repository exists until getVerifyResult reaches the request.
     */
    private val repository: VerifyCodeRepository by lazy {
        createRepository()
    }

    private fun createRepository(): VerifyCodeRepository {
        return VerifyCodeRepository()
    }

    private val verifyManager: VerifyCodeManager by lazy {
        VerifyCodeManager.instance
    }

    /**
     * Implemented by the WebView host; jsVerify gets the JSON result and the name of the JS
     * function to answer.
     */
    interface JsCallBack {
        fun jsVerify(isVerify: Boolean, resultString: String, callbackName: String)
        fun jsCloseWebView()
    }

    private var callBack: JsCallBack? = null

    //回调JS验证结果
    private fun callJsVerify(isVerify: Boolean, callbackName: String) {
        // Both keys carry the same flag, e.g. true gives {"captchaResult":true,"bizResult":true};
        // nothing is sent if no callback is set.
        val param = JSONObject()
        param.put("captchaResult", isVerify)
        param.put("bizResult", isVerify)
        val resultString = param.toString()
        callBack?.jsVerify(isVerify, resultString, callbackName)
    }

    /**
     * H5安全验证页js通信回调
     */
    fun setCallBack(jsCallBack: JsCallBack): JsVerifyInterface {
        this.callBack = jsCallBack
        return this
    }

    /**
     * 获取安全验证结果
     * @param json
     */
    @SuppressLint("CheckResult")
    @JavascriptInterface
    fun getVerifyResult(json: String) {
        try {
            val jsonObject = JSONObject(json)
            // getString throws if "data" or "callback" is missing, and the catch below then leaves
            // the page with no answer; a missing bean also leaves it with no answer.
            val param = jsonObject.getString("data")
            val callbackName = jsonObject.getString("callback")
            val requestVerifyCodeBean = verifyManager.verifyCodeBean ?: return
            //参数更新
            requestVerifyCodeBean.captchaVerifyParam = param
            // The bean is shared through the manager and updated in place, so fullPhone is
            // recomputed here from areaCode and phone before sending.
            requestVerifyCodeBean.fullPhone = requestVerifyCodeBean.handleFullPhone()
            Log.e(tag, "getVerifyResult: requestVerifyCodeBean=== $requestVerifyCodeBean")
            // Each outcome answers JS once: true only for a successful response whose data has
            // verifyResult set; a failed response, a failed verification and an error all report
            // false.
            repository.verifyCode2(requestVerifyCodeBean)
                .subscribe({ response ->
                    if (response.isSuccess) {
                        // A success response with null data reports false to JS.
                        if (response.data != null) {
                            Log.e(tag, "getVerifyResult: isSuccess===true " + response.data)
                            response.data?.let {
                                if (it.verifyResult) {
                                    // A verified code whose sending failed still reports true; the
                                    // send failure message is only shown as a toast.
                                    if (!it.sendResult && !TextUtils.isEmpty(
                                            it.sendFailMsg
                                        )
                                    ) {
                                        ToastUtils.showShort(it.sendFailMsg)
                                    }
                                    callJsVerify(true, callbackName)
                                } else {
                                    if (!TextUtils.isEmpty(it.verifyFailMsg)) {
                                        ToastUtils.showShort(it.verifyFailMsg)
                                    }
                                    callJsVerify(false, callbackName)
                                }
                            }
                        } else {
                            callJsVerify(false, callbackName)
                        }
                    } else {
                        Log.e(tag, "getVerifyResult: requestVerifyCode isSuccess===false")
                        callJsVerify(false, callbackName)
                    }
                }) { throwable ->
                    Log.e(tag, "getVerifyResult: error=" + throwable.message)
                    callJsVerify(false, callbackName)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun closeWebView() {
        if (callBack != null) {
            callBack!!.jsCloseWebView()
        }
    }

    /**
     * 获取当前的APP语言
     */
    @JavascriptInterface
    fun getAppLanguage(): String {
        val localLan = PreferenceUtil.localLan
        Log.e(tag, "getAppLanguage localLan=$localLan")
        val matchLan = JsBridgeVerifyUtil.matchLanguage(localLan)
        Log.e(tag, "getAppLanguage matchLan=$matchLan")
        return matchLan
    }
}
