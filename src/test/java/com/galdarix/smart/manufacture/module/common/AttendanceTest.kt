/*
 * Runs attendanceNative against the stub server with a simulated GPS fix. punch() calls the plugin
 * with a punch address and shop and opens the bridge activity the plugin starts. The bridge reads
 * the location first. With a fix, it opens the watermark camera with the address as its
 * description, and the uploaded photo must show light watermark pixels. With every provider off,
 * it answers the page with an empty position and finishes without a camera.
 */
package com.galdarix.smart.manufacture.module.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5Event
import com.callario.watercamera.camera.OrdinaryCameraPreviewActivity
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.mpaas.MyJSApiPlugin
import com.galdarix.testsupport.PhotoTestHost
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import javax.imageio.ImageIO
import com.galdarix.testsupport.PhotoTestHost.Page
import com.galdarix.login.LoginScreens.waitUntil

/** attendanceNative: located, the punch photo is taken with the watermark camera, marked with the address and uploaded. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AttendanceTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Before
    fun signIn() {
        PhotoTestHost.prepare()
        PreferenceUtil.domainName = stubServer.domainName()
        PreferenceUtil.sType = "OAM"
        PreferenceUtil.userToken = stubServer.issueToken("carol")
        PreferenceUtil.tokenType = "bearer"
        // Camera and both location permissions are granted, so only provider state decides which
        // branch the bridge takes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * A fresh host and Page are made on each call, so every punch's results can be checked on
     * their own.
     */
    private fun punch(): Pair<Page, MPaasBirdgeActivity> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page(host)
        val params = JSONObject()
        // checkAddress is the text the camera is expected to receive as des and to draw on the
        // photo.
        params["checkAddress"] = "Shop 7, Harbour Road"
        params["latitude"] = "22.30"
        params["longitude"] = "114.17"
        params["shopName"] = "Harbour"
        params["type"] = 1
        MyJSApiPlugin().handleEvent(H5Event("attendanceNative", params, host, null), page)
        val started = shadowOf(host).nextStartedActivity
        // Drains every queued for-result start, so the bridge's camera start is the next one read.
        while (shadowOf(host).nextStartedActivityForResult != null) Unit
        return page to Robolectric.buildActivity(MPaasBirdgeActivity::class.java, started).setup().get()
    }

    @Test
    fun locatedPunchPhotoIsWatermarkedWithTheAddressAndUploaded_noLocationAnswersEmpty() {
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is simulated before punch(), so it is in place when the bridge starts.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.3193
            longitude = 114.1694
        })
        val (page, bridge) = punch()
        // The stored latitude comes from the simulated fix, 22.3193, not from the 22.30 in the
        // params.
        assertEquals("22.3193", PreferenceUtil.latitude)

        val cameraIntent = shadowOf(bridge).nextStartedActivityForResult.intent
        assertEquals(OrdinaryCameraPreviewActivity::class.java.name, cameraIntent.component!!.className)
        assertEquals("Shop 7, Harbour Road", cameraIntent.getStringExtra("des"))
        val camera = Robolectric.buildActivity(OrdinaryCameraPreviewActivity::class.java, cameraIntent).setup().get()
        // The watermark camera itself starts the capture and gives the output Uri where the photo
        // is expected.
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file is written under the Uri's last path segment in the app's pictures folder. An
        // all-black 800x600 photo means any light pixel comes from the watermark.
        FileOutputStream(File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!)).use {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
                .compress(Bitmap.CompressFormat.JPEG, 95, it)
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
        // The camera's own result intent is passed on to the bridge as the watermark camera's
        // answer.
        shadowOf(bridge).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).resultIntent)

        waitUntil { page.results.isNotEmpty() }
        // The result's data field is itself a JSON string, so it is parsed a second time.
        val result = JSONObject.parseObject(page.results.single().getString("data"))
        assertEquals(0, result.getIntValue("code"))
        val stored = stubServer.store().file(result.getJSONObject("data").getString("fileName"))
        val image = ImageIO.read(ByteArrayInputStream(stored.bytes))
        var light = 0
        // Counts pixels in the bottom-left 400x100 area whose blue channel is above 160. On a
        // black photo, only the drawn address can pass.
        for (x in 0 until 400) for (y in 500 until 600) if ((image.getRGB(x, y) and 0xff) > 160) light++
        assertTrue("address watermark pixels: $light", light > 50)
        assertTrue(bridge.isFinishing)

        // Location off: the page hears an empty position and no photo is taken.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // With both GPS and network off, no location can be found.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val (offPage, offBridge) = punch()
        // The only result carries an empty latitude string. The !! free single() also proves no
        // second result, such as an upload, arrived.
        assertEquals("", offPage.results.single().getString("latitude"))
        assertTrue(offBridge.isFinishing)
    }
}
