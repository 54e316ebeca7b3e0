/*
 * Each test sets the location permission state first. askForAddress then points MapManager's
 * geocode host at the stub server, opens a mini-app page through MPassHelper and has it call
 * getLocationAddress. result() waits through MiniAppPage until the page holds an answer and
 * returns that JSON.
 */
package com.galdarix.smart.manufacture.mpaas

import android.Manifest
import android.app.Application
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.alibaba.fastjson.JSONObject
import com.galdarix.smart.manufacture.utils.MapManager
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A mini-app's getLocationAddress: MapManager finds the device's last fix, the geocode API (the stub server here)
 * turns it into an address, and the page gets latitude, longitude and address; without location permission it gets
 * authorize false.
 */
@RunWith(RobolectricTestRunner::class)
class LocationAddressTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Set by askForAddress and read by result(), so askForAddress must run first.
     */
    private lateinit var app: MiniAppPage

    /** A mini-app page calls getLocationAddress; returns the page's activity. */
    private fun askForAddress(): Activity {
        // The host is set before the app starts, so the geocode request goes to the stub server.
        MapManager.geocodeHost = stubServer.baseUrl()
        MPassHelper.startApp3("20240008", MPassHelper.generateParams4("t", "en", "20240008", "S100", "pages/visit/index", ""))
        app = MiniAppPage.opened()
        app.call("getLocationAddress")
        return app.activity
    }

    /**
     * Blocks in MiniAppPage.waitFor until the page has received an answer.
     */
    private fun result(): JSONObject = app.waitFor { it.answer() != null }.answer()!!

    @Test
    fun miniAppGetsTheAddressOfTheDevicesFix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A fresh GPS fix, stamped with the current time, becomes the device's last known
        // location.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 10.7296
            longitude = 106.7219
            time = System.currentTimeMillis()
        })
        askForAddress()
        // The address comes from the stub geocode reply for this fix, and the latitude is passed
        // through unchanged.
        assertEquals("88 Nguyen Van Linh, District 7, Ho Chi Minh City, Vietnam", result().getString("address"))
        assertEquals(10.7296, result().getDouble("latitude"), 0.0)
    }

    @Test
    fun miniAppWithoutAFixGetsAnEmptyAddress() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        askForAddress()
        // With no fix, both address and latitude come back as empty strings, not as numbers.
        assertEquals("", result().getString("address"))
        assertEquals("", result().getString("latitude"))
    }

    @Test
    fun miniAppWithoutLocationPermissionIsToldSo() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val page = askForAddress()
        // The page activity requested the permissions; answering every one with PERMISSION_DENIED
        // drives its denial path.
        val request = shadowOf(page).lastRequestedPermission
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals(false, result().getBoolean("authorize"))
    }
}
