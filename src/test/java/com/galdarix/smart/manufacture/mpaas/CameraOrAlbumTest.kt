/*
 * Calls MyJSApiPlugin's photo actions the way a web page would. open() sends an H5Event with
 * operationType and count and expects the plugin to start H5ResultContainerActivity. The test
 * builds that container from the intent and takes the camera or selector intent the container
 * starts for a result. The tests play the camera, album and bucket by writing files and calling
 * receiveResult, then read the JSON the plugin returns through the Page. Code 200 means success
 * and 500 means failure. The base64 action returns file contents in dataBase64, while the business
 * action compresses, uploads to the stub server's cloud object store and returns object keys.
 */
package com.galdarix.smart.manufacture.mpaas

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5Event
import com.callario.watercamera.camera.OrdinaryCameraPreviewActivity
import com.galdarix.imageselector.MultiImageSelectorActivity
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.testsupport.PhotoTestHost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Assert.assertTrue
import com.galdarix.testsupport.StubServerRule
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import com.galdarix.testsupport.PhotoTestHost.Page

/**
 * openCameraOrAlbumNew gives the page the photo taken or the pictures picked as base64;
 * openCameraOrAlbumToBusiness compresses them and puts them straight into the page's cloud bucket.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraOrAlbumTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Before
    fun host() {
        // Permissions are granted before every test, so neither action stops at a prompt.
        PhotoTestHost.prepare()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
    }

    /** Calls the action and opens the result container it starts. */
    private fun open(operationType: String, count: Int, action: String = "openCameraOrAlbumNew",
                     params: JSONObject = JSONObject()): Triple<Page, H5ResultContainerActivity, Intent> {
        // The plugin receives a plain FragmentActivity as the event's host.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page(host)
        params["operationType"] = operationType
        params["count"] = count
        MyJSApiPlugin().handleEvent(H5Event(action, params, host, null), page)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(H5ResultContainerActivity::class.java.name, started.component!!.className)
        // Drains any for-result starts recorded on the host, so they cannot be taken for the
        // container's own start.
        while (shadowOf(host).nextStartedActivityForResult != null) Unit
        val container = Robolectric.buildActivity(H5ResultContainerActivity::class.java, started).setup().get()
        // Returns the page that will receive the answer, the container, and the intent the
        // container started for a result.
        return Triple(page, container, shadowOf(container).nextStartedActivityForResult.intent)
    }

    @Test
    fun cameraShotAndAlbumPicturesComeBackAsBase64_cancelFails() {
        val (page, container, cameraIntent) = open("camera", 1)
        assertEquals(OrdinaryCameraPreviewActivity::class.java.name, cameraIntent.component!!.className)
        // The camera preview activity starts its own capture intent. The test writes five bytes to
        // the app's external pictures dir under the last path segment of that intent's output URI.
        val camera = Robolectric.buildActivity(OrdinaryCameraPreviewActivity::class.java, cameraIntent).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val shot = File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!)
        shot.writeBytes(byteArrayOf(1, 2, 3, 4, 5))
        // The result travels back in two hops: the capture result goes to the camera activity, and
        // the camera's result intent goes to the container.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
        shadowOf(container).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        val taken = page.results.single()
        // The page's answer carries the written bytes unchanged, encoded as base64 without line
        // wrapping.
        assertEquals(200, taken.getIntValue("code"))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5),
            Base64.decode(taken.getJSONObject("data").getJSONArray("dataBase64").getString(0), Base64.NO_WRAP))

        val (albumPage, albumContainer, selector) = open("album", 2)
        assertEquals(MultiImageSelectorActivity::class.java.name, selector.component!!.className)
        // Each album file holds its own name as text, so decoding the answer shows that both files
        // came back, in the order picked.
        val pictures = listOf("x.jpg", "y.jpg").map { File(albumContainer.cacheDir, it).apply { writeText(it) } }
        shadowOf(albumContainer).receiveResult(selector, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", ArrayList(pictures.map { it.absolutePath })))
        val picked = albumPage.results.single().getJSONObject("data").getJSONArray("dataBase64")
        assertEquals(listOf("x.jpg", "y.jpg"), picked.map { String(Base64.decode(it as String, Base64.NO_WRAP)) })

        val (cancelPage, cancelContainer, cancelled) = open("camera", 1)
        // Cancelling the camera yields code 500.
        shadowOf(cancelContainer).receiveResult(cancelled, Activity.RESULT_CANCELED, null)
        assertEquals(500, cancelPage.results.single().getIntValue("code"))
    }

    @Test
    fun albumPictureGoesStraightToTheCloudBucket_wrongTokenFails() {
        // Upload parameters pointing at the stub server; only the STS token and, in the last case,
        // the endpoint differ between runs.
        fun bucketParams(token: String) = JSONObject().apply {
            put("saveType", "OSS")
            put("endPoint", stubServer.domainName())
            put("bucket", "gtm-photos")
            put("savePath", "visits")
            put("AK", "STS.gtm-photos-ak")
            put("SK", "gtm-photos-sk")
            put("STSToken", token)
        }
        // Writes a 1600x1200 blue JPEG at quality 95 and returns it as the selector's only pick.
        fun pick(container: H5ResultContainerActivity, selector: Intent) {
            val picture = File(container.cacheDir, "shop.jpg")
            FileOutputStream(picture).use {
                Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                    .compress(Bitmap.CompressFormat.JPEG, 95, it)
            }
            shadowOf(container).receiveResult(selector, Activity.RESULT_OK,
                Intent().putStringArrayListExtra("select_result", arrayListOf(picture.absolutePath)))
        }

        val (page, container, selector) = open("album", 1, "openCameraOrAlbumToBusiness", bucketParams("gtm-photos-sts-token"))
        pick(container, selector)
        waitUntil { page.results.isNotEmpty() }
        val answer = page.results.single()
        assertEquals(200, answer.getIntValue("code"))
        val key = answer.getJSONArray("data").getString(0)
        // savePath, three ids and the extension as JsUploadUtils joins them
        assertTrue(key, key.matches(Regex("visits/[0-9a-f]{32}/[0-9a-f]{32}/[0-9a-f]{32}jpg")))
        // single requires exactly one stored cloud object with the returned key; its content is
        // kept as base64.
        val stored = stubServer.store().list("cloudObjects").map { it.asJsonObject }.single { it.get("key").asString == key }
        val bytes = Base64.decode(stored.get("content").asString, Base64.NO_WRAP)
        // Compressed: the 1600 px picture went up at most 1280 px wide.
        val uploaded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(1280, uploaded.width)
        // No log message may contain the secret key or the STS token.
        assertTrue("no key reaches the log", ShadowLog.getLogs().none { it.msg.contains("gtm-photos-sk") || it.msg.contains("gtm-photos-sts-token") })

        // The server refuses the token "expired", so the page gets code 500.
        val (refusedPage, refusedContainer, refusedSelector) = open("album", 1, "openCameraOrAlbumToBusiness", bucketParams("expired"))
        pick(refusedContainer, refusedSelector)
        waitUntil { refusedPage.results.isNotEmpty() }
        assertEquals(500, refusedPage.results.single().getIntValue("code"))

        // An endpoint that is not a valid host fails the upload, which also gives code 500.
        val (brokenPage, brokenContainer, brokenSelector) = open("album", 1, "openCameraOrAlbumToBusiness",
            bucketParams("gtm-photos-sts-token").apply { put("endPoint", "no such host") })
        pick(brokenContainer, brokenSelector)
        waitUntil { brokenPage.results.isNotEmpty() }
        assertEquals(500, brokenPage.results.single().getIntValue("code"))
    }
}
