package com.galdarix.smart.manufacture.mpaas

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.callario.watercamera.camera.OrdinaryCameraPreviewActivity
import com.galdarix.imageselector.MultiImageSelectorActivity
import com.galdarix.testsupport.PhotoTestHost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** Job 49, openCameraOrAlbumNew: the photo taken or the pictures picked go back to the page as base64. */
@RunWith(RobolectricTestRunner::class)
class CameraOrAlbumTest {

    private class Page(private val host: Activity) : H5BridgeContext {
        val results = CopyOnWriteArrayList<JSONObject>()
        override fun getActivity(): Activity = host
        override fun sendBridgeResult(result: JSONObject): Boolean = results.add(result)
    }

    @Before
    fun host() {
        PhotoTestHost.prepare()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
    }

    /** Calls openCameraOrAlbumNew and opens the result container it starts. */
    private fun open(operationType: String, count: Int): Triple<Page, H5ResultContainerActivity, Intent> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page(host)
        val params = JSONObject()
        params["operationType"] = operationType
        params["count"] = count
        MyJSApiPlugin().handleEvent(H5Event("openCameraOrAlbumNew", params, host, null), page)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(H5ResultContainerActivity::class.java.name, started.component!!.className)
        while (shadowOf(host).nextStartedActivityForResult != null) Unit
        val container = Robolectric.buildActivity(H5ResultContainerActivity::class.java, started).setup().get()
        return Triple(page, container, shadowOf(container).nextStartedActivityForResult.intent)
    }

    @Test
    fun cameraShotAndAlbumPicturesComeBackAsBase64_cancelFails() {
        val (page, container, cameraIntent) = open("camera", 1)
        assertEquals(OrdinaryCameraPreviewActivity::class.java.name, cameraIntent.component!!.className)
        val camera = Robolectric.buildActivity(OrdinaryCameraPreviewActivity::class.java, cameraIntent).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val shot = File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!)
        shot.writeBytes(byteArrayOf(1, 2, 3, 4, 5))
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
        shadowOf(container).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        val taken = page.results.single()
        assertEquals(200, taken.getIntValue("code"))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5),
            Base64.decode(taken.getJSONObject("data").getJSONArray("dataBase64").getString(0), Base64.NO_WRAP))

        val (albumPage, albumContainer, selector) = open("album", 2)
        assertEquals(MultiImageSelectorActivity::class.java.name, selector.component!!.className)
        val pictures = listOf("x.jpg", "y.jpg").map { File(albumContainer.cacheDir, it).apply { writeText(it) } }
        shadowOf(albumContainer).receiveResult(selector, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", ArrayList(pictures.map { it.absolutePath })))
        val picked = albumPage.results.single().getJSONObject("data").getJSONArray("dataBase64")
        assertEquals(listOf("x.jpg", "y.jpg"), picked.map { String(Base64.decode(it as String, Base64.NO_WRAP)) })

        val (cancelPage, cancelContainer, cancelled) = open("camera", 1)
        shadowOf(cancelContainer).receiveResult(cancelled, Activity.RESULT_CANCELED, null)
        assertEquals(500, cancelPage.results.single().getIntValue("code"))
    }
}
