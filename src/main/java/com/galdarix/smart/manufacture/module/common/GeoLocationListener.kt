/*
 * Receives a location fix and stores its latitude and longitude as strings in PreferenceUtil.
 * Unless the activity is flagged as locating, it also sends the coordinates to the JS bridge and
 * the tiny app, along with a status message. In every case it then unregisters itself from the
 * LocationManager and finishes the activity, so it handles at most one fix.
 */
package com.galdarix.smart.manufacture.module.common

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.alibaba.fastjson.JSONObject
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.mpaas.MyJSApiPlugin

class GeoLocationListener(private val activity: MPaasBirdgeActivity, private val locationManager: LocationManager):LocationListener {
    override fun onLocationChanged(p0: Location) {
        PreferenceUtil.latitude = "" + p0.latitude
        PreferenceUtil.longitude = "" + p0.longitude
        // When isLocating is true, the fix is only saved to preferences, and no bridge result or
        // tiny-app message is sent.
        if (!activity.isLocating) {
            val jsonObject = JSONObject()
            jsonObject.put("authorize", true)
            jsonObject.put("latitude", p0.latitude)
            jsonObject.put("longitude", p0.longitude)
            MyJSApiPlugin.mContext?.sendBridgeResult(jsonObject)
            activity.native2TinyApp("locationInfoCallback", jsonObject)

            val jsonObject3 = JSONObject()
            jsonObject3.put("code", 0)
            jsonObject3.put("msg", "3、定位成功，无GPS模块时的定位 发送经纬度到小程序 ${PreferenceUtil.latitude}--${PreferenceUtil.longitude}")
            activity.native2TinyApp("attendanceNativeInto", jsonObject3)
        }
        locationManager.removeUpdates(this)
        activity.finish()
    }
}
