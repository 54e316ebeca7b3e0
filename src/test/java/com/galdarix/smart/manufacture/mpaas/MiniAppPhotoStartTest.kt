/*
 * Checks that each photo action of a mini-app page starts the right native screen with the options
 * the page sent. pickImage, vacuumPumpUpload and attendanceNative all start MPaasBirdgeActivity,
 * and the job extra tells which work it does. attendanceNative also stores the shop in preferences
 * and answers through an event. The business picker starts H5ResultContainerActivity once, after
 * the media and camera permissions are granted.
 */
package com.galdarix.smart.manufacture.mpaas

import android.app.Application
import android.Manifest
import android.content.Intent
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.module.common.MPaasBirdgeActivity
import com.galdarix.testsupport.ScreensRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The page side of jobs 48–51: each photo action opens its native screen with what the page asked for. */
@RunWith(RobolectricTestRunner::class)
class MiniAppPhotoStartTest {

    @get:Rule
    val screens = ScreensRule()

    private val application get() = RuntimeEnvironment.getApplication()

    /**
     * Pops the next started intent; the !! fails the test when the call started nothing.
     */
    private fun started(): Intent = shadowOf(application).nextStartedActivity!!

    @Test
    fun photoActionsOpenTheirNativeScreens() {
        MPassHelper.startApp3("20240005", MPassHelper.generateParams4("t", "en", "20240005", "S100", "pages/visit/new", ""))
        val app = MiniAppPage.opened()

        // pickType 1 is the album job; count, save path and encryption are carried as extras.
        app.call("pickImage", """{"pickType":1,"pickCount":3,"fileName":"visit.jpg","isEncryption":true,"savePath":"shop/12","text":"pw"}""")
        val album = started()
        assertEquals(MPaasBirdgeActivity::class.java.name, album.component!!.className)
        assertEquals(MPaasBirdgeActivity.JOB_ALBUM, album.getStringExtra(MPaasBirdgeActivity.EXTRA_JOB))
        assertEquals(3, album.getIntExtra(MPaasBirdgeActivity.EXTRA_COUNT, 0))
        assertEquals("shop/12", album.getStringExtra(MPaasBirdgeActivity.EXTRA_SAVE_PATH))
        assertTrue(album.getBooleanExtra(MPaasBirdgeActivity.EXTRA_ENCRYPTION, false))

        // pickType 0 is the photo job; the watermark's describe text is passed on as its own
        // extra.
        app.call("pickImage", """{"pickType":0,"isWatermark":1,"watermarkData":{"describe":"Shop 12"},"visibleName":1}""")
        val camera = started()
        assertEquals(MPaasBirdgeActivity.JOB_TAKE_PHOTO, camera.getStringExtra(MPaasBirdgeActivity.EXTRA_JOB))
        assertEquals("Shop 12", camera.getStringExtra(MPaasBirdgeActivity.EXTRA_WATERMARK_DATA))

        app.call("vacuumPumpUpload")
        assertEquals(MPaasBirdgeActivity.JOB_CAMERA, started().getStringExtra(MPaasBirdgeActivity.EXTRA_JOB))

        // Besides starting the job, this call stores the shop code and sets toSave in preferences.
        app.call("attendanceNative", """{"checkAddress":"12 Harbour Rd","forceClock":1,"latitude":"31.2","longitude":"121.4",
            "latitudeShop":"31.21","longitudeShop":"121.41","shopCode":"SH12","shopId":"12","shopName":"Harbour","type":1}""")
        assertEquals(MPaasBirdgeActivity.JOB_LOCATE_AND_CAPTURE, started().getStringExtra(MPaasBirdgeActivity.EXTRA_JOB))
        assertEquals("SH12", PreferenceUtil.shopCode)
        assertEquals(true, PreferenceUtil.toSave)
        // The attendanceNativeInto event arrives later, so the test polls for it; code 0 is
        // expected.
        app.waitFor { it.event("attendanceNativeInto") != null }
        assertEquals(0, app.event("attendanceNativeInto")!!.getIntValue("code"))

        // The media and camera permissions are granted first so the picker starts without a
        // request.
        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA)
        app.call("openCameraOrAlbumToBusiness", """{"operationType":"album","count":2,"AK":"ak","SK":"sk","bucket":"b","endPoint":"e"}""")
        assertEquals(H5ResultContainerActivity::class.java.name, started().component!!.className)
        // Only one activity is started for the call.
        assertNull("one picker", shadowOf(application).nextStartedActivity)
    }
}
