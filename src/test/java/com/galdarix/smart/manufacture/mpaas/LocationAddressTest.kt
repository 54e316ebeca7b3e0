package com.galdarix.smart.manufacture.mpaas

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.nebulacore.core.H5PageImpl
import com.galdarix.smart.manufacture.utils.MapManager
import com.galdarix.testsupport.StubServerRule
import com.mpaas.nebula.adapter.api.H5PluginRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    private val results = mutableListOf<JSONObject>()

    private fun askForAddress(): AppCompatActivity {
        MapManager.geocodeHost = stubServer.baseUrl()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.galdarix.mainlib.R.style.Theme_SmartManufacture)
        val page = controller.setup().get()
        val bridge = object : H5BridgeContext {
            override fun getActivity(): Activity = page
            override fun sendBridgeResult(result: JSONObject): Boolean = results.add(result)
        }
        assertTrue(H5PluginRegistry.dispatch(H5Event("getLocationAddress", JSONObject(), page, H5PageImpl(page, "https://tiny.app/", null)), bridge))
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun waitForResult() {
        val deadline = System.currentTimeMillis() + 5000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun miniAppGetsTheAddressOfTheDevicesFix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 10.7296
            longitude = 106.7219
            time = System.currentTimeMillis()
        })
        askForAddress()
        waitForResult()
        assertEquals("88 Nguyen Van Linh, District 7, Ho Chi Minh City, Vietnam", results.single().getString("address"))
        assertEquals(10.7296, results.single().getDouble("latitude"), 0.0)
    }

    @Test
    fun miniAppWithoutAFixGetsAnEmptyAddress() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        askForAddress()
        waitForResult()
        assertEquals("", results.single().getString("address"))
        assertEquals("", results.single().getString("latitude"))
    }

    @Test
    fun miniAppWithoutLocationPermissionIsToldSo() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val page = askForAddress()
        val request = shadowOf(page).lastRequestedPermission
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitForResult()
        assertEquals(false, results.single().getBoolean("authorize"))
    }
}
