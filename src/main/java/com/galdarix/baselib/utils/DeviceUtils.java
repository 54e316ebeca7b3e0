/*
 * Static helpers that read device identity values, catching failures and returning an empty string
 * in place of an error or, except for the country code, null.
 */
package com.galdarix.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public abstract class DeviceUtils {

    /**
     * Returns the Settings.Secure ANDROID_ID value, or an empty string if the lookup throws or
     * yields null.
     */
    @SuppressLint({"HardwareIds"})
    public static String getAndroidId(Context context) {
        String android_id;
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return android_id != null ? android_id : "";
    }

    /**
     * Logs the network country ISO but returns the SIM country ISO; any failure, such as a missing
     * telephony service, yields an empty string.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getCountryCode(Context context) {
        String countryCode;
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String networkCountryIso = telManager.getNetworkCountryIso();
            LogUtil.d("device", "countryCode==" + networkCountryIso);
            countryCode = telManager.getSimCountryIso();
            LogUtil.d("device", "countryCode==" + countryCode);
        } catch (Exception e) {
            e.printStackTrace();
            countryCode = "";
        }
        return countryCode;
    }

    public static String getBrand() {
        String brand;
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
            brand = "";
        }
        return brand != null ? brand : "";
    }

    /**
     * Removes every whitespace character, not only the ends: a model of "AB 12 X" becomes "AB12X".
     */
    public static String getModel() {
        String model;
        try {
            model = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            model = "";
        }
        if (model != null) {
            return model.trim().replaceAll("\\s*", "");
        }
        return "";
    }

    /**
     * Returns Build.VERSION.RELEASE, or an empty string when reading it fails or gives null.
     */
    public static String getOsVersion() {
        String osVersion;
        try {
            osVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
            osVersion = "";
        }
        return osVersion != null ? osVersion : "";
    }
}
