/*
 * Exercises a mini-app's location calls end to end: getLocationInfo starts MPaasBirdgeActivity,
 * the test feeds fixes through the shadow LocationManager, and the page's answer and its later
 * locationInfoCallback event are read back from the scripts the container ran. Permissions are
 * either granted beforehand or answered through the bridge's own runtime request, which decides
 * whether a fine or coarse fix is used. The map call starts MapsActivity directly, while
 * directions go through a confirm dialog and start only when the maps package is installed.
 */
package com.galdarix.smart.manufacture.mpaas

import android.app.Application
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.module.common.MPaasBirdgeActivity
import com.galdarix.testsupport.ScreensRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 46 and 47: a mini-app page asks for the device's location and address, shows a map, starts directions. */
@RunWith(RobolectricTestRunner::class)
class MiniAppLocationTest {

    @get:Rule
    val screens = ScreensRule()

    /**
     * Read on each use so every test sees its own current application object.
     */
    private val application get() = RuntimeEnvironment.getApplication()

    private fun openMiniApp(): MiniAppPage {
        MPassHelper.startApp3("20240004", MPassHelper.generateParams4("t", "en", "20240004", "S100", "pages/shop/list", ""))
        return MiniAppPage.opened()
    }

    /**
     * Pops the next started intent, fails unless it targets the expected class, then runs the
     * activity through setup() so its create and resume callbacks have run before the test drives
     * it.
     */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Builds a GPS fix stamped with the current clock.
     */
    private fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    }

    @Test
    fun miniAppGetsTheDeviceLocation() {
        // Both permissions are granted before the call, so the bridge has no request to make,
        // unlike the coarse-only test.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val app = openMiniApp()
        app.call("getLocationInfo")
        val bridge = next(MPaasBirdgeActivity::class.java)
        // The fix is fed only after the bridge activity has been set up, so it reaches whatever
        // listener the bridge registered.
        shadowOf(locationManager).simulateLocation(fix(31.23, 121.47))
        // Runs the posted main-thread work that evaluates the answer script in the page.
        MiniAppPage.idle()
        assertEquals(true, app.answer()!!.getBoolean("authorize"))
        // Doubles are compared within 1e-9 because they pass through JSON text.
        assertEquals(31.23, app.answer()!!.getDouble("latitude"), 1e-9)
        assertEquals(121.47, app.answer()!!.getDouble("longitude"), 1e-9)
        // The event can arrive after the answer, so waitFor polls for up to 5 s.
        app.waitFor { it.event("locationInfoCallback") != null }
        assertEquals(121.47, app.event("locationInfoCallback")!!.getDouble("longitude"), 1e-9)
        // The latitude is also kept in preferences, as the string "31.23".
        assertEquals("31.23", PreferenceUtil.latitude)
        assertTrue(bridge.isFinishing)

        // No location provider is on: the page is told where it stands, without coordinates.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // With both providers off there is nothing to ask for a fix.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        app.call("getLocationInfo")
        next(MPaasBirdgeActivity::class.java)
        MiniAppPage.idle()
        assertEquals(true, app.answer()!!.getBoolean("authorize"))
        // The page still learns that access is authorized, but latitude comes back as an empty
        // string rather than a number.
        assertEquals("", app.answer()!!.getString("latitude"))
    }

    @Test
    fun miniAppGetsACoarseFixWhenOnlyApproximateLocationIsGranted() {
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val app = openMiniApp()
        app.call("getLocationInfo")
        val bridge = next(MPaasBirdgeActivity::class.java)
        // No permission was granted, so the bridge makes a runtime request; its code and
        // permission list are replayed below.
        val request = shadowOf(bridge).lastRequestedPermission
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Mimics a user who chooses approximate location: coarse is granted and every other
        // requested permission denied. The shadow grant above comes first so permission checks
        // agree with this result.
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it == Manifest.permission.ACCESS_COARSE_LOCATION) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
        // GPS is off here, so the fix comes from the network provider.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 31.2
            longitude = 121.5
            time = System.currentTimeMillis()
        })
        MiniAppPage.idle()
        assertEquals(true, app.answer()!!.getBoolean("authorize"))
        assertEquals(31.2, app.answer()!!.getDouble("latitude"), 1e-9)
    }

    @Test
    fun miniAppShowsAMapAndStartsDirectionsOnConfirm() {
        val app = openMiniApp()
        // The map call starts MapsActivity with the coordinates as extras, with no dialog.
        app.call("showGMSMapView", """{"latitude":31.23,"longitude":121.47}""")
        val map = shadowOf(application).nextStartedActivity
        assertEquals(MapsActivity::class.java.name, map.component!!.className)
        assertEquals(121.47, map.getDoubleExtra("longitude", 0.0), 1e-9)

        app.call("openGoogleMap", """{"name":"Shop 12","latitude":31.23,"longitude":121.47}""")
        // tv_back dismisses the dialog, and no activity is started.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_back)!!.performClick()
        assertNull(shadowOf(application).nextStartedActivity)

        app.call("openGoogleMap", """{"name":"Shop 12","latitude":31.23,"longitude":121.47}""")
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_stay)!!.performClick()
        // Confirming without the maps package installed starts nothing.
        assertNull("no Google Maps app, no directions", shadowOf(application).nextStartedActivity)

        // Installing the package makes the maps app resolvable, so confirming now starts
        // directions.
        shadowOf(application.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.maps" })
        app.call("openGoogleMap", """{"name":"Shop 12","latitude":31.23,"longitude":121.47}""")
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_stay)!!.performClick()
        val directions: Intent = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertEquals("com.google.android.apps.maps", directions.`package`)
        // The destination is "latitude,longitude" from the call; the place name is not part of the
        // URL.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=31.23,121.47&travelmode=driving", directions.dataString)
    }
}
