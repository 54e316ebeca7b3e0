/*
 * Builds analytics events for user actions, location, attachment picks, attendance saves and
 * service availability, and forwards them to QuickTrackingUtils. Most trackX methods stamp the
 * current time with one shared formatter. They fill a fresh map through the private track builder
 * and send it, usually under a fixed event ID. Boolean outcomes become the strings "成功" or "失败".
 * trackDeviceInfo instead registers account and device fields as global properties, while
 * setUserCode, clearUser, beginPage and endPage forward their calls unchanged. The JSON-taking
 * methods flatten their objects with the CommonUtils map converters before sending.
 */
package com.galdarix.mainlib.utils

import com.blankj.utilcode.util.Utils
import com.galdarix.baselib.utils.DeviceUtils
import com.galdarix.mainlib.app.PreferenceUtil
import org.json.JSONObject
import java.util.Date
import java.util.HashMap

class AppTrackEvent {
    companion object {
        val tag: String = AppTrackEvent::class.java.simpleName
        /**
         * Lazy singleton, built on first access; the public constructor still allows separate
         * instances, each with its own formatter.
         */
        val instance: AppTrackEvent by lazy {
            AppTrackEvent()
        }
    }
    /**
     * Formats to whole seconds in the device's default time zone, giving 19-character strings in
     * the pattern shown.
     */
    private val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * 用户操作时间埋点：上报用户名和操作时间
     */
    fun trackUserOperateTime() {
        val date = Date(System.currentTimeMillis())//获取当前时间
        val operateTime = dateFormat.format(date)
        // userName is read from PreferenceUtil at call time, so it carries whatever is stored at
        // that moment.
        track("Aovae0wP_GTMS0002") {
            it["userName"] = PreferenceUtil.suserName
            it["operateTime"] = operateTime
        }
    }

    /**
     * 用户定位信息埋点：上报地址信息、经纬度信息、定位结果
     */
    fun trackLocation(locationLatitude:String?="",locationLongitude:String?="",locationAddress:String?="",status:Boolean,errorMsg:String?="") {
        val date = Date(System.currentTimeMillis())//获取当前时间
        val operateTime = dateFormat.format(date)
        // The string arguments default to "", but explicit nulls pass through as null map values;
        // errorMsg is sent whether or not status is true.
        track("Aovae0wP_GTMLA0001") {
            it["locationAddress"] = locationAddress
            it["locationLatitude"] = locationLatitude
            it["locationLongitude"] = locationLongitude
            it["locationStatus"] = if (status) "成功" else "失败"
            it["locationErrorStatus"] = errorMsg
            it["operateTime"] = operateTime
        }
    }

    /**
     * 滑动操作埋点：上报操作时间
     */
    fun trackOperateTime() {
        val date = Date(System.currentTimeMillis())//获取当前时间
        val operateTime = dateFormat.format(date)
        track("Aovae0wP_GTMLA0004") {
            it["operateTime"] = operateTime
        }
    }

    /**
     * minipaas点击事件：上报minipaas id、minipaas名称、用户名和操作时间
     */
    fun trackMpaas(mpaasId: String?, mpaasName: String?) {
        val date = Date(System.currentTimeMillis())//获取当前时间
        val operateTime = dateFormat.format(date)
        track("Aovae0wP_GTMS0004") {
            it["mpaasId"] = mpaasId
            it["mpaasName"] = mpaasName
            it["userName"] = PreferenceUtil.suserName
            it["operateTime"] = operateTime
        }
    }

    /**
     * 绑定用户的唯一识别标识
     *
     * @param userCode 唯一用户ID
     */
    fun setUserCode(userCode: String?) {
        QuickTrackingUtils.signIn(userCode)
    }

    /**
     * 清除绑定的用户ID
     */
    fun clearUser() {
        QuickTrackingUtils.signOff()
    }

    /**
     * 注册成功事件：上报国家码和手机号码
     */
    fun trackRegister(userPhoneNum: String?){
        // Unlike most events here, no operateTime is attached; the country code comes from stored
        // preferences while the phone number comes from the caller.
        track("Aovae0wP_GTMRE0001") {
            it["registerUserInterCode"] = PreferenceUtil.userInternationCode
            it["userPhoneNum"] = userPhoneNum
        }
    }


    /**
     * 从相册选取附件图片埋点：上报选取结果和操作时间
     */
    fun trackAttendancePick( status: Boolean) {
        val date = Date(System.currentTimeMillis())//获取当前时间
        val operateTime = dateFormat.format(date)
        track("Aovae0wP_GTMLA0003") {
            it["attendancePickImageStatus"] = if (status) "成功" else "失败"
            it["operateTime"] = operateTime
        }
    }

    fun beginPage(pageName: String) {
        QuickTrackingUtils.startPage(pageName)

    }

    fun endPage(pageName: String) {
       QuickTrackingUtils.endPage(pageName)

    }

    /**
     * 设备信息采集：将账号信息、设备信息、App版本和操作时间注册为全局属性
     */
    fun trackDeviceInfo(){
        val date = Date(System.currentTimeMillis())//获取当前时间
        val operateTime = dateFormat.format(date)
        // These fields are registered as global properties rather than sent as an event, and
        // operateTime holds the time of this call.
        val properties = mapOf(
            "loginId" to PreferenceUtil.suserLoginId,
            "userId" to PreferenceUtil.suserId,
            "salesOrgCode" to PreferenceUtil.saleCode,
            "identity" to PreferenceUtil.identityName,
            "brand" to DeviceUtils.getBrand(),
            "model" to DeviceUtils.getModel(),
            "version" to DeviceUtils.getOsVersion(),
            "appVersion" to VersionUtil.getAppVersion(Utils.getApp()),
            "operateTime" to operateTime
        )
        QuickTrackingUtils.registerGlobalProperties(properties)
    }

    /**
     * GTM服务是否可用：可用上报"0"，不可用上报"1"
     */
    fun trackGtmAvailable( status: Boolean) {
        // No timestamp is attached to this event.
        track("GTM_00001") {
            it["GTM_isAvailable"] = if (status) "0" else "1"
        }
    }

    /**
     * 打卡信息是否保存成功埋点：上报保存结果和操作时间
     */
    fun trackAttendanceSave( status: Boolean) {
        val date = Date(System.currentTimeMillis())//获取当前时间
        val operateTime = dateFormat.format(date)
        track("Aovae0wP_GTMLA0002") {
            it["attendanceSaveStatus"] = if (status) "成功" else "失败"
            it["operateTime"] = operateTime
        }
    }


    /**
     * 自定义事件
     */
    fun trackEvent(eventID: String) {
        // A fresh JSONObject has no keys, so toJsonMap returns an empty HashMap and the event is
        // sent with no parameters.
        QuickTrackingUtils.trackEventObject(eventID, JSONObject().toJsonMap())
    }
    fun trackEventWithJson(eventID: String,jsonObject: com.alibaba.fastjson.JSONObject) {
        // Values are stringified by toFastJsonMap; if conversion throws, an empty map is sent
        // instead of the call failing.
        QuickTrackingUtils.trackEventObject(eventID, jsonObject.toFastJsonMap())
    }

    //自定义事件
    fun trackOperateStatus(eventID: String, status: Boolean) {
        val date = Date(System.currentTimeMillis())//获取当前时间
        val operateTime = dateFormat.format(date)
        // The caller supplies the event ID, so the same status-and-time payload can be attached to
        // any event.
        track(eventID) {
            it["operateStatus"] = if (status) "成功" else "失败"
            it["operateTime"] = operateTime
        }
    }

    fun trackEventJsonLog(eventID: String,jsonObject: com.alibaba.fastjson.JSONObject) {
        // The converted map goes to setPageProperty with eventID as its first argument, not to an
        // event call.
        QuickTrackingUtils.setPageProperty(eventID,jsonObject.toFastJsonMap())
    }

    /**
     * Each call builds a new HashMap, lets the lambda fill it, then sends it; values may be null
     * because callers pass nullable fields straight through.
     */
    private fun track(eventID: String, eventParams: (HashMap<String, String?>) -> Unit) {
        val map = HashMap<String, String?>()
        eventParams.invoke(map)
        QuickTrackingUtils.trackEventObject(eventID, map)
    }
}
