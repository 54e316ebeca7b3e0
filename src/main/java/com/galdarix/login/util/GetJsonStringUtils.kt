/*
 * Builds JSON strings for tracking reports. Each report starts from the shared device fields and
 * then adds either the logged-in user's fields or a single account value. Both paths return the
 * object's text.
 */
package com.galdarix.login.util

import android.content.Context
import com.galdarix.baselib.utils.DeviceUtils
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.utils.VersionUtil
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the JSON text that goes with a tracking (burying point) report: who (the logged-in staff
 * user, or the account being registered), on which device and app version, and when.
 */
object GetJsonStringUtils {

    /**
     * 已登录员工的埋点信息
     */
    @JvmStatic
    fun buildLogInfo(context: Context): String? {
        // Starts from a fresh device object, then adds the four user keys. Every key is present
        // even when nothing is stored.
        val json = deviceInfo(context)
        // Any preference that is absent becomes an empty string, so readers see "" rather than a
        // missing key.
        json.put("userId", PreferenceUtil.suserId ?: "")
        json.put("userName", PreferenceUtil.suserLoginId ?: "")
        json.put("fullName", PreferenceUtil.sfullname ?: "")
        json.put("saleCode", PreferenceUtil.saleCode ?: "")
        return json.toString()
    }

    /**
     * 注册账号(手机号)的埋点信息
     */
    @JvmStatic
    fun buildLogInfoForAccount(context: Context, account: String): String {
        val json = deviceInfo(context)
        // Only the account passed in is added. The stored user fields are not included here.
        json.put("account", account)
        return json.toString()
    }

    /**
     * 启动(唤醒)时的埋点信息
     */
    @JvmStatic
    fun getJsonString(context: Context): String {
        // buildLogInfo always returns text in the code shown, so the empty-string fallback only
        // guards its nullable return type.
        return buildLogInfo(context) ?: ""
    }

    /**
     * A new object on every call, so what one caller adds cannot leak into another report.
     */
    private fun deviceInfo(context: Context): JSONObject {
        val json = JSONObject()
        json.put("deviceId", DeviceUtils.getAndroidId(context) ?: "")
        json.put("brand", DeviceUtils.getBrand() ?: "")
        json.put("model", DeviceUtils.getModel() ?: "")
        json.put("osVersion", DeviceUtils.getOsVersion() ?: "")
        json.put("appVersion", VersionUtil.getVersionName(context) ?: "")
        json.put("language", PreferenceUtil.localLan ?: "")
        // Local time on a 24-hour clock in the device's default time zone. A new SimpleDateFormat
        // is made per call because that class is not safe to share between threads.
        json.put("time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
        return json
    }
}
