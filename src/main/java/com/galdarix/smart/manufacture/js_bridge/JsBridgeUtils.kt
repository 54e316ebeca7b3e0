/*
 * Helpers for reading bridge JSON and for building the script injected into each page. That script
 * keeps a registry of JavaScript callbacks keyed by id and wraps the native GTM.callModuleGTM as
 * GTM.callModule, so native replies can be routed back to the right function.
 */
package com.galdarix.smart.manufacture.js_bridge

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

object JsBridgeUtils {

    /**
     * 解析 JSON 字符串（支持 null 返回空 JSON）
     */
    fun parseJsonObject(jsonString: String?): JSONObject {
        // Never throws: null input or a parse error yields an empty object.
        return try {
            if (jsonString != null)  JSON.parseObject(jsonString ) else JSONObject()
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
    }

    /**
     * 安全获取字符串字段（不存在返回空字符串）
     */
    fun getStringOrEmpty(json: JSONObject, key: String): String {
        // Only a missing key gives ""; a present non-string value comes back as its text form,
        // e.g. the number 5 as "5".
        return if (json.containsKey(key)) json.getString(key) else ""
    }


    // 构建注入脚本：写入启动参数，并桥接 GTM.callModule 的回调
    fun buildStartupScript(startParams: String): String {
        // startParams is spliced in as a JavaScript expression, so it must be valid JSON text.
        // Each function callback gets the next id, js_cb_0 then js_cb_1, and is deleted in a
        // finally block after its first reply, so an id fires at most once. Calls without a
        // function callback send '' as the id. Params are stringified, and an absent value is sent
        // as {}. If window.GTM or callModuleGTM is missing, callModule is left unchanged.
        return """
            (function() {
                window.__nativeCallbacks = {};
                window.__callbackId = 0;
                window.__STARTUP_PARAMS__ = $startParams;
                window.__handleNativeCallback = function(callbackId, response) {
                   console.log("【安卓注入】触发回调：", callbackId, response);
                   
                    var callback = window.__nativeCallbacks[callbackId];
                    if (callback) {
                        try {
                            callback(response);
                        } finally {
                            delete window.__nativeCallbacks[callbackId];
                        }
                    }else{
                      console.warn("【安卓注入】未找到回调函数：", callbackId);

                    }
                };
                
             
                function rewriteGTMMethod(methodName, jsOriginalMethodName){
                
                 if (!window.GTM) return;
                 
                  var callModule = window.GTM[jsOriginalMethodName];
                        
                 if (callModule) {

                      window.GTM[methodName] = function(module, method, params, callback) { 
                       console.log("【安卓注入】重写后的方法被调用了！", module, method, params, callback);

                        if (typeof callback === 'function') {
                            var callbackId = 'js_cb_' + (window.__callbackId++);
                            window.__nativeCallbacks[callbackId] = callback;     
                            console.log("【安卓注入】生成回调ID：", callbackId);

                        } 
                        console.log("【安卓注入】:call");
                        callModule.call(this, module, method, JSON.stringify(params || {}), callbackId || '');

                      };
                     console.log("【安卓注入】:callModule");
                 }
                }
                //console.log("安卓注入:", window.__STARTUP_PARAMS__);
                
                rewriteGTMMethod('callModule', 'callModuleGTM');
              
            })();
        """.trimIndent()
    }

}
