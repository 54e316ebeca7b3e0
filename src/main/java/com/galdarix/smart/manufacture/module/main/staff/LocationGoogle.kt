package com.galdarix.smart.manufacture.module.main.staff

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.galdarix.baselib.utils.LogUtil

object LocationGoogle {


    /**
     * 1000 / 10 = 100 ms is the requested interval between updates.
     */
    private const val UPDATE_INTERVAL = (1000 / 10).toLong()
    /**
     * 1000 / 20 = 50 ms is the floor on how often updates are delivered.
     */
    private const val FASTEST_INTERVAL: Long = (1000 / 20)
    private lateinit var mLocationRequest: LocationRequest
    private var mLocationCallback: LocationCallback? = null
    private var mLocationClient: FusedLocationProviderClient? = null

    /**
     * The location may be null. In that case both values are logged as "null".
     */
    fun onLocationChanged(location: Location?) {
        // New location has now been determined
        val latitude = location?.latitude
        val longitude = location?.longitude
        LogUtil.logMessage("latitude:$latitude")
        LogUtil.logMessage("longitude:$longitude")

    }

    /**
     * The caller must already hold a location permission, because the lint check is suppressed
     * here.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(
        context:Context
    ) {

        // Create the location request to start receiving updates
        mLocationRequest = LocationRequest()
        /*
         * Sets the desired interval for active location updates. This interval is
         * inexact. You may not receive updates at all if no location sources are available, or
         * you may receive them slower than requested. You may also receive them faster than
         * requested if other applications are requesting location at a more frequent interval.
         */
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = UPDATE_INTERVAL
        /*
         * Sets the fastest rate for active location updates. This interval is exact, and your
         * application will never receive updates faster than this value.
         */
        mLocationRequest.fastestInterval = FASTEST_INTERVAL
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)
        val locationSettingsRequest = builder.build()
        val settingsClient = LocationServices.getSettingsClient(context)
        // The settings check result is not awaited; updates are requested whether or not it
        // passes.
        settingsClient.checkLocationSettings(locationSettingsRequest)
        val  fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    mLocationCallback?.let { previous -> mLocationClient?.removeLocationUpdates(previous) }
    val callback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            onLocationChanged(locationResult.lastLocation)
        }
    }
    mLocationCallback = callback
    mLocationClient = fusedLocationProviderClient
    // Updates are delivered on the looper of the thread that calls this.
    fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, callback, Looper.myLooper())

    }

}
