package com.galdarix.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public abstract class DeviceUtils {

    @SuppressLint({"HardwareIds"})
    public static String getAndroidId(Context context) {
        String android_id;
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return android_id != null ? android_id : "";
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getCountryCode(Context context) {
        String countryCode;
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService("phone");
            String str = telManager.getNetworkCountryIso();
            LogUtil.d("device", "countryCode==" + str);
            countryCode = telManager.getSimCountryIso();
            LogUtil.d("device", "countryCode==" + countryCode);
        } catch (Exception e) {
            e.printStackTrace();
            countryCode = "";
        }
        return countryCode;
    }

    public static String getBrand() {
        String str;
        try {
            String str2 = Build.BRAND;
            str = str2;
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str != null ? str : "";
    }

    public static String getModel() {
        String str;
        try {
            String str2 = Build.MODEL;
            str = str2;
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        if (str != null) {
            return str.trim().replaceAll("\\s*", "");
        }
        return "";
    }

    public static String getOsVersion() {
        String str;
        try {
            String str2 = Build.VERSION.RELEASE;
            str = str2;
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str != null ? str : "";
    }
}
