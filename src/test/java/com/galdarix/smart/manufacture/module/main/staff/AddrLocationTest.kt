/*
 * Starts the "my location" screen with a simulated GPS fix and with the geocode host set to the
 * stub server, then checks the shown latitude and the resolved address. openWithFix sets the host,
 * grants both location permissions, enables the GPS provider and simulates the fix before the
 * activity is built, so all of them are in place when setup() runs the activity's lifecycle.
 * waitFor pumps the main looper until its condition holds or five seconds pass, and it never fails
 * by itself; the assertions after it report the failure.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.galdarix.smart.manufacture.utils.MapManager
import com.galdarix.testsupport.StubServerRule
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
 * "My location" (AddrActivity): the device's GPS fix is shown and turned into an address through the geocode API,
 * whose host this run points at the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class AddrLocationTest {

    @get:Rule
    val stubServer = StubServerRule()

    private fun openWithFix(latitude: Double, longitude: Double): AddrActivity {
        // Set before the activity exists, so any geocode request the screen sends goes to the stub
        // server.
        MapManager.geocodeHost = stubServer.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
        })
        return Robolectric.buildActivity(AddrActivity::class.java).setup().get()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun deviceFixIsShownWithItsAddress() {
        val screen = openWithFix(3.0739, 101.5184)
        waitFor { screen.binding.tvAddr1.text.contains("Jalan Industri 3") }
        assertEquals("3.0739", screen.binding.tvLat.text.toString())
        // Only the ending is fixed; whatever the screen shows before ":12, Jalan Industri 3" is
        // not checked.
        assertTrue(screen.binding.tvAddr1.text.endsWith(":12, Jalan Industri 3, 40000 Shah Alam, Selangor, Malaysia"))
    }

    @Test
    fun fixWithNoAddressLeavesTheAddressAsItWas() {
        // The stub has no address for this fix, so tvAddr1 must keep the text it showed before the
        // fix arrived.
        val screen = openWithFix(-45.0, -30.0)
        val before = screen.binding.tvAddr1.text.toString()
        waitFor { screen.binding.tvLat.text.toString() == "-45.0" }
        // Once the latitude is shown, the test waits 300 ms more and idles again, so a late
        // geocode reply would land before the address is compared.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("-45.0", screen.binding.tvLat.text.toString())
        assertEquals(before, screen.binding.tvAddr1.text.toString())
    }
}
