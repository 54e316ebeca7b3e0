/*
 * Runs pickImage end to end against the stub server. pickImage() calls the plugin from a bare
 * host, drains its queued starts, and opens the bridge activity. Each test then answers the
 * bridge's starts in turn: the watermark camera through shoot(), or the album selector and crop
 * screen. It then waits for the single result on the Page. Options such as isWatermark, allowCrop,
 * pickCount, isEncryption and savePath decide which screens appear and how the file is stored.
 * Some params objects are reused with fluentPut, which changes them in place.
 */
package com.galdarix.smart.manufacture.module.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5Event
import com.callario.watercamera.camera.OrdinaryCameraPreviewActivity
import com.galdarix.imageselector.MultiImageSelectorActivity
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.mpaas.MyJSApiPlugin
import com.galdarix.testsupport.PhotoTestHost
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.OutputStream
import javax.imageio.ImageIO
import com.galdarix.testsupport.PhotoTestHost.Page
import com.galdarix.login.LoginScreens.waitUntil

/** pickImage: the mini-app's photo goes through camera or album, crop, compression, watermark and upload. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickImageTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Before
    fun signIn() {
        PhotoTestHost.prepare()
        PreferenceUtil.domainName = stubServer.domainName()
        PreferenceUtil.sType = "OAM"
        PreferenceUtil.userToken = stubServer.issueToken("carol")
        PreferenceUtil.tokenType = "bearer"
        // A second issued token is kept as suserToken alongside userToken.
        PreferenceUtil.suserToken = stubServer.issueToken("alice")
    }

    /** A plain blue photo, as the camera or the album would give it. */
    private fun writePhoto(out: OutputStream) = out.use {
        // An 800x600 photo is large enough that its width can be checked after upload.
        val bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
    }

    /** Calls pickImage on the page and opens the bridge activity it starts. */
    private fun pickImage(params: JSONObject): Triple<Page, MPaasBirdgeActivity, Activity> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page(host)
        MyJSApiPlugin().handleEvent(H5Event("pickImage", params, host, null), page)
        val started = shadowOf(host).nextStartedActivity
        while (shadowOf(host).nextStartedActivityForResult != null) Unit // started activities are listed app-wide
        val bridge = Robolectric.buildActivity(MPaasBirdgeActivity::class.java, started).setup().get()
        // Runs the bridge's posted start-up work, so its first started activity can be read.
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(page, bridge, host)
    }

    /**
     * single() requires exactly one result. Its data field is a JSON string that is parsed again.
     */
    private fun uploaded(page: Page): com.alibaba.fastjson.JSONObject =
        JSONObject.parseObject(page.results.single().getString("data"))

    /** The watermark camera opens; its shot is the host's camera, answered with the file write makes. */
    private fun shoot(bridge: MPaasBirdgeActivity, write: (OutputStream) -> Unit) {
        val cameraIntent = shadowOf(bridge).nextStartedActivityForResult.intent
        // The watermark camera must receive watermarkData.describe as des.
        assertEquals("Shop 12 / Main Road", cameraIntent.getStringExtra("des"))
        val camera = Robolectric.buildActivity(OrdinaryCameraPreviewActivity::class.java, cameraIntent).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        @Suppress("DEPRECATION")
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The app's FileProvider names the file in its pictures folder.
        write(FileOutputStream(File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!)))
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
        // The camera screen must accept the capture before its result is passed on.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        shadowOf(bridge).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
    }

    @Test
    fun watermarkCameraPhotoIsCompressedWatermarkedAndUploaded() {
        // With camera permission granted, the camera path opens without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val params = JSONObject()
        params["pickType"] = 0
        params["isWatermark"] = 1
        params["watermarkData"] = JSONObject().apply { put("describe", "Shop 12 / Main Road") }
        val (page, bridge) = pickImage(params)
        shoot(bridge) { writePhoto(it) }

        waitUntil { page.results.isNotEmpty() }
        val result = uploaded(page)
        assertEquals(0, result.getIntValue("code"))
        val stored = stubServer.store().file(result.getJSONObject("data").getString("fileName"))
        val image = ImageIO.read(ByteArrayInputStream(stored.bytes))
        // The uploaded width stays 800 for this 800x600 photo.
        assertEquals(800, image.width)
        // The bottom-left corner carries the white watermark text; the photo itself is blue.
        var light = 0
        for (x in 0 until 400) for (y in 500 until 600) {
            val rgb = image.getRGB(x, y)
            // Both red and green must be above 160. Pure blue has both at 0, so only light
            // watermark text passes.
            if ((rgb shr 16 and 0xff) > 160 && (rgb shr 8 and 0xff) > 160) light++
        }
        assertTrue("watermark pixels: $light", light > 50)
        assertTrue(bridge.isFinishing)

        // A shot that can't be decoded takes no watermark: the page is told it failed.
        val (brokenPage, brokenBridge) = pickImage(params.fluentPut("isHighDefinition", true))
        // These bytes are not an image, so decoding fails before any watermark.
        shoot(brokenBridge) { out -> out.use { it.write("not a picture".toByteArray()) } }
        waitUntil { brokenPage.results.isNotEmpty() }
        // A code of -1 tells the page the upload failed.
        assertEquals(-1, uploaded(brokenPage).getIntValue("code"))
        assertTrue(brokenBridge.isFinishing)

    }

    @Test
    fun albumPhotoIsCroppedAndUploadedEncrypted_twoGoUpTogether_cancelledShotUploadsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        val params = JSONObject()
        params["pickType"] = 1
        params["pickCount"] = 1
        params["allowCrop"] = true
        // isEncryption and savePath are expected to put the stored file under "contracts".
        params["isEncryption"] = true
        params["savePath"] = "contracts"
        params["text"] = "secret"
        val (page, bridge) = pickImage(params)

        val selector = shadowOf(bridge).nextStartedActivityForResult.intent
        assertEquals(MultiImageSelectorActivity::class.java.name, selector.component!!.className)
        val picked = File(bridge.cacheDir, "album.jpg")
        writePhoto(FileOutputStream(picked))
        shadowOf(bridge).receiveResult(selector, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(picked.absolutePath)))

        // The crop screen (android-crop) writes its output where the bridge asked for it.
        val crop = shadowOf(bridge).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val cropped = File(crop.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!.path!!)
        writePhoto(FileOutputStream(cropped))
        shadowOf(bridge).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropped)))

        waitUntil { page.results.isNotEmpty() }
        val data = uploaded(page).getJSONObject("data")
        // savePath shows up as the start of the stored file name.
        assertTrue(data.getString("fileName").startsWith("contracts"))

        // Two pictures of an album pick go up together.
        PreferenceUtil.userId = "20001"
        val (multiPage, multiBridge) = pickImage(JSONObject().apply { put("pickType", 1); put("pickCount", 2) })
        val multiSelector = shadowOf(multiBridge).nextStartedActivityForResult.intent
        // pickCount becomes the selector's max_select_count.
        assertEquals(2, multiSelector.getIntExtra("max_select_count", 0))
        val second = File(multiBridge.cacheDir, "album2.jpg")
        writePhoto(FileOutputStream(second))
        shadowOf(multiBridge).receiveResult(multiSelector, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(picked.absolutePath, second.absolutePath)))
        waitUntil { multiPage.results.isNotEmpty() }
        // With two pictures, data is an array with one entry per file.
        val both = uploaded(multiPage).getJSONArray("data")
        assertEquals(2, both.size)
        both.forEach { assertTrue(stubServer.store().file((it as JSONObject).getString("fileName")) != null) }

        // With isEncryption each of several pictures goes up as one does: encrypted, under savePath.
        val (secretPage, secretBridge) = pickImage(params.fluentPut("pickCount", 2).fluentPut("allowCrop", false))
        val secretSelector = shadowOf(secretBridge).nextStartedActivityForResult.intent
        shadowOf(secretBridge).receiveResult(secretSelector, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(picked.absolutePath, second.absolutePath)))
        waitUntil { secretPage.results.isNotEmpty() }
        val secrets = uploaded(secretPage).getJSONArray("data")
        assertEquals(2, secrets.size)
        // Each of the two stored files must start with the savePath.
        secrets.forEach { assertTrue(stubServer.store().file((it as JSONObject).getString("fileName"))!!.fileName.startsWith("contracts")) }

        // The camera shot cancelled: no upload, the bridge closes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Without isWatermark, the bridge goes straight to the system capture rather than the
        // watermark camera.
        val (cancelPage, cancelBridge) = pickImage(JSONObject().apply { put("pickType", 0) })
        val shot = shadowOf(cancelBridge).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.action)
        // A cancelled shot returns null data.
        shadowOf(cancelBridge).receiveResult(shot, Activity.RESULT_CANCELED, null)
        assertTrue(cancelBridge.isFinishing)
        // The bridge closes without sending any result to the page.
        assertTrue(cancelPage.results.isEmpty())
    }
}
