/*
 * Returns the device's current location to a callback, trying each source in turn and stopping at
 * the first one that gives a result. It first reads the cached GPS fix, then the best enabled
 * provider chosen by a Criteria, then the network provider. Each of those is an immediate lookup,
 * and a hit invokes the callback before the method returns. Only when all three are null does it
 * ask the fused location client, and that path calls back asynchronously, possibly with a null
 * location.
 */
package com.galdarix.smart.manufacture.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.LocationServices
import com.galdarix.baselib.utils.LogUtil

object MapManager {
    private val logTag = "MapManager_TAG"

    /** The geocode API's host, LocService's base URL; a run points it at another server (the stub server). */
    @JvmStatic
    var geocodeHost: String = "https://maps.googleapis.com/"

    /**
     * 获取当前位置：依次尝试 GPS、最佳 provider、网络，最后使用 FusedLocationProviderClient
     * @param activity Activity 当前页面
     * @param success (Location?, String) -> Unit
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(activity: Activity, success: ((Location?, msg: String) -> Unit)?) {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only checks that a GPS provider exists on the device, not that it is enabled; a disabled
        // provider just yields a null last fix.
        if (isGpsProviderAvailable(locationManager)) {
            // Returns the last cached fix without requesting a new one, so the location can be
            // old.
            val bestLocation: Location? = locationManager.getLastKnownLocation("gps")
            if (bestLocation != null) {
                LogUtil.d(logTag, "getCurrentLocation GPS Location ")
                success?.invoke(bestLocation, "GPS Location")
                return
            }
        }
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.isAltitudeRequired = false
        criteria.isBearingRequired = false

        criteria.isCostAllowed = true

        criteria.powerRequirement = Criteria.POWER_LOW


        // Passing true limits the choice to enabled providers. The result is null when no provider
        // is enabled, and the let below then leaves location null.
        val provider = locationManager.getBestProvider(criteria, true)
        val location: Location? = provider?.let { locationManager.getLastKnownLocation(it) }
        if (location != null) {
            LogUtil.d(logTag, "getCurrentLocation getBestProvider Location ")
            success?.invoke(location, "bestLocation")
            return
        }
        val netWorkLocation = locationManager.getLastKnownLocation("network")
        if (netWorkLocation != null) {
            LogUtil.d(logTag, "getCurrentLocation netWorkLocation Location ")
            success?.invoke(netWorkLocation, "netWorkLocation")
            return
        }

        // Both listeners are registered with the activity, so they are removed when it stops, and
        // the callback may never run if the page goes away first.
        LocationServices.getFusedLocationProviderClient(activity).lastLocation
            .addOnSuccessListener(activity) { location ->
                LogUtil.d(
                    logTag,
                    "getCurrentLocation getFusedLocationProviderClient OnSuccessListener Location latitude = ${location?.latitude} ",
                )
                // lastLocation can succeed with a null value, which is passed on unchanged with
                // the message "success".
                success?.invoke(location, "success")
            }.addOnFailureListener(activity) { e ->
                LogUtil.d(
                    logTag,
                    "getCurrentLocation getFusedLocationProviderClient OnFailureListener Location ${e.message} ",
                )
                // On failure the callback gets a null location and a message containing the
                // exception's text.
                success?.invoke(null, "OnFailure ${e.message}")
            }
    }

    // 检查是否支持GPS定位
    private fun isGpsProviderAvailable(locationManager: LocationManager): Boolean {
        // allProviders lists all providers, including disabled ones.
        val providers = locationManager.allProviders
        return providers.contains(LocationManager.GPS_PROVIDER)
    }
}
