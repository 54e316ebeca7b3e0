/*
 * Defines the bridge action names and two helpers that reply to an H5 bridge call with a JSON
 * result. Both helpers do nothing when the bridge is null.
 */
package com.galdarix.smart.manufacture.mpaas

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.galdarix.baselib.utils.LogUtil

//获取用户信息
const val HWORK_GET_USER_INFO = "getHWUserDefault"

//设备检测，获取设备相关信息
const val HWORK_GET_DEVICE_INFO = "getHworkDeviceInfo"

//获取token
const val HWORK_GET_TOKEN = "getToken"

/**
 * Replies with code and msg; code defaults to 500, and a null passed on purpose is put in as null.
 */
fun sendFailedResultWithHWork(bridge: H5BridgeContext?,errorMsg:String?, code :Int? = 500) {
    bridge?.also {
        val result = JSONObject()
        result["code"] = code
        result["msg"] = errorMsg
        it.sendBridgeResult (result)
    }
}

/**
 * 给 H5 调用回执 response
 */
fun <T> sendSuccessResultWithHWork(bridge: H5BridgeContext?, response: T?, code: Int = 200, msg: String? = "success") {
    // The success reply uses the key message, while the failure reply uses msg, so the page reads
    // different keys for each. The result is logged before it is sent.
    bridge?.also {
        val result = JSONObject()
        result["data"] = response
        result["code"] = code
        result["message"] = msg
        LogUtil.d("sendSuccessResultWithHWork",result.toString())
        it.sendBridgeResult(result)
    }
}
const val HWORK_OPEN_CAMERA_OR_ALBUM_TO_NEW = "openCameraOrAlbumNew"

const val HWORK_OPEN_CAMERA_OR_ALBUM_TO_BUSINESS  = "openCameraOrAlbumToBusiness"
