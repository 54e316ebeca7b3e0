/*
 * Packs the receiver, its type and the current time into JSON and encrypts that text with
 * RSAUtils' public key.
 */
package com.galdarix.login.util

import com.galdarix.mainlib.utils.RSAUtils
import org.json.JSONObject

/**
 * 加密验证码接收账号：{"receiver", "receiverType", "timeStamp"} 经 RSA 公钥加密
 */
fun encryptReceiver(receiver: String, receiverType: String): String {
    val json = JSONObject()
    json.put("receiver", receiver)
    json.put("receiverType", receiverType)
    // The millisecond timestamp makes two calls for the same receiver encrypt different text.
    json.put("timeStamp", System.currentTimeMillis())
    return RSAUtils.encryptRsa(json.toString(), RSAUtils.publicKey)
}
