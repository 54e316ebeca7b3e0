/*
 * Sends a named JSON payload to the bridge of the top H5 page, on a thread from the cached
 * executor. When there is no page or nothing to send, it logs instead.
 */
package com.galdarix.smart.manufacture.mpaas

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.h5container.service.H5Service
import com.blankj.utilcode.util.LogUtils
import com.galdarix.mainlib.base.thread.DispatcherExecutor
import com.galdarix.mainlib.utils.QuickTrackingCrashUtils
import com.mpaas.framework.adapter.api.MPFramework

/**
 * 发送数据到网页
 */
fun mpSendDataWarpToWeb(funcName: String, jo: JSONObject?) {
    try {
        // The catch covers only handing the task to the executor. Anything thrown inside the
        // Runnable happens later, on a worker thread, and is not caught here.
        DispatcherExecutor.getCachedExecutor().execute(Runnable {
            kotlin.run {
                val h5Page: H5Page? = (MPFramework.getExternalService(H5Service::class.java.name) as H5Service).topH5Page
                if (h5Page != null) {
                    //可能为空，需要做下处理看看
                    when (jo != null && jo.isNotEmpty()) {
                        true -> {
                            h5Page.bridge.sendDataWarpToWeb(funcName, jo, null)
                        }
                        false -> {
                            LogUtils.e( "mpSendDataWarpToWeb", "JSONObject == null")
                        }
                    }
                } else {
                    LogUtils.e( "mpSendDataWarpToWeb", "h5Page == null")
                }
            }
        })
    } catch (e: Exception) {
        e.printStackTrace()
        QuickTrackingCrashUtils.logCrash("mpSendDataWarpToWeb $funcName $jo",e)
    }
}
