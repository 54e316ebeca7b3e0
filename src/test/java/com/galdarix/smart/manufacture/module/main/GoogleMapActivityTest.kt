/*
 * Opens map screens with StandInRenderer installed, which records every map created so the tests
 * can read its camera target, zoom, markers and my-location flag. The number of maps is taken
 * before each screen opens, and drop(before) skips maps left by earlier tests; inMapView then
 * picks the one inside the map view. Location permission is granted or denied on the shadow
 * application before the screen is built.
 */
package com.galdarix.smart.manufacture.module.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.testsupport.ScreensRule
import com.google.android.gms.maps.host.StandInRenderer
import com.google.android.gms.maps.model.LatLng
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
 * The map screen: centred on the saved location, it shows the point markers at street zoom and the region markers
 * once the user zooms out below 10.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleMapActivityTest {

    @get:Rule
    val screens = ScreensRule()

    @Test
    fun mapShowsTheMarkersOfTheZoomBand() {
        // Installed before the screen is built, so the map it creates is recorded.
        StandInRenderer.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The saved location is stored as strings, and the screen centres on it.
        PreferenceUtil.latitude = "36.1"
        PreferenceUtil.longitude = "120.4"
        val before = StandInRenderer.maps().size
        Robolectric.buildActivity(GoogleMapActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idle()
        val map = StandInRenderer.maps().drop(before).first { it.inMapView }
        assertEquals(LatLng(36.1, 120.4), map.target)
        // Street zoom, which is in the point-marker band.
        assertEquals(12f, map.zoom, 0f)
        assertEquals(4, map.markers.size)
        // Only point markers are shown at this zoom, so this position belongs to the first point
        // marker.
        assertEquals(36.1274, map.markers[0].options.position.latitude, 1e-9)

        // A user move to zoom 8, which is below 10, switches the screen to region markers: there
        // are still four markers, but the first one now sits at a region position.
        map.moveCameraByUser(LatLng(36.1, 120.4), 8f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, map.markers.size)
        assertEquals(36.18971, map.markers[0].options.position.latitude, 1e-9)
    }

    @Test
    fun mapOpensBeforeAnyLocationIsSaved() {
        StandInRenderer.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        PreferenceUtil.latitude = null
        PreferenceUtil.longitude = null
        val before = StandInRenderer.maps().size
        Robolectric.buildActivity(GoogleMapActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val map = StandInRenderer.maps().drop(before).first { it.inMapView }
        // The my-location layer is on even when no location is saved.
        assertTrue(map.myLocationEnabled)
        assertTrue("no saved location, no marker", map.markers.isEmpty())
    }

    @Test
    fun locationMapAsksForThePermissionItLacks() {
        StandInRenderer.install()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = Robolectric.buildActivity(GoogleMapTestActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(screen).lastRequestedPermission
        // Both permissions are requested in one call, fine location first.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // Both requests are denied, so there is no location fix and the newest map stays empty.
        assertTrue("no fix, no marker", StandInRenderer.maps().last().markers.isEmpty())
    }
}
