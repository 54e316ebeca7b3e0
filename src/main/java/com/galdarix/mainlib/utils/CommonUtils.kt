/*
 * Top-level helpers for random identifiers and for turning fastjson or org.json objects into flat
 * String-to-String maps for event tracking. Both converters stringify the value of every non-null
 * key. On any exception they log under AppTrackEvent.tag and return an empty map.
 */
package com.galdarix.mainlib.utils

import com.alibaba.fastjson.JSONObject
import com.galdarix.baselib.utils.LogUtil
import java.util.HashMap
import java.util.UUID

//生成uuid
fun generateUuid(): String? {
    // Falls back to "" if anything throws; otherwise a random UUID's 36 characters minus its 4
    // hyphens give 32 hex digits.
    var uuid= ""
    try {
        val uuidBase: String = UUID.randomUUID().toString()
        uuid= uuidBase.replace("-".toRegex(), "")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return uuid
}

//生成sessionId
fun generateSessionId():String{
    var sessionId= ""
    kotlin.runCatching {
        // Three 32-character parts joined by "/" give 98 characters; "" is returned if building
        // fails.
        sessionId= generateUuid() + "/" +
                generateUuid() + "/" +
                generateUuid()
    }
    return sessionId
}
fun JSONObject.toFastJsonMap(): HashMap<String,String> {
    return try {
        val map = HashMap<String, String>()
        val set=this.keys
        for (key in set) {
            if(key!=null){
                var value=this[key]
                if(value is org.json.JSONObject){
                    // Only org.json objects are flattened here, and the result's toString is
                    // HashMap syntax such as {a=1}, not JSON; other nested values keep their own
                    // toString.
                    value=value.toJsonMap()
                }
                // A null value becomes the string "null" through Kotlin's nullable toString.
                map[key] = value.toString()
            }
        }
        map
    } catch (ex: Exception) {
        LogUtil.logLongMessage(AppTrackEvent.tag,"JSONObject.toMap Exception: $ex")
        HashMap<String,String>()
    }
}

fun org.json.JSONObject.toJsonMap(): HashMap<String,String> {
    return try {
        val map = HashMap<String, String>()
        val set=this.keys()
        for (key in set) {
            if(key!=null){
                var value=this[key]
                if(value is org.json.JSONObject){
                    value=value.toJsonMap()
                }
                map[key] = value.toString()
            }
        }
        map
    } catch (ex: Exception) {
        LogUtil.logLongMessage(AppTrackEvent.tag,"JSONObject.toMap Exception: $ex")
        HashMap<String,String>()
    }
}
