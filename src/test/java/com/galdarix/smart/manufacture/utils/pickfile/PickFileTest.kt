/*
 * Tests the pickFile bridge call end to end under Robolectric, against the in-process server that
 * StubServerRule starts for each test. The pickFile helper sends the event through MyJSApiPlugin
 * to a bare host activity. It opens the FileActivity the plugin starts and answers that screen's
 * document picker with a content URI whose bytes come from memory. Each scenario then reads the
 * answers collected on its Page. The sign-in data set in @Before must already be in place when the
 * upload goes out.
 */
package com.galdarix.smart.manufacture.utils.pickfile

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5Event
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.mpaas.MyJSApiPlugin
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowAlertDialog
import java.io.ByteArrayInputStream
import com.galdarix.testsupport.PhotoTestHost.Page
import com.galdarix.login.LoginScreens.waitUntil

/** pickFile: the page's file is picked with the system picker, checked for size and uploaded. */
@RunWith(RobolectricTestRunner::class)
class PickFileTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Before
    fun signIn() {
        PreferenceUtil.domainName = stubServer.domainName()
        PreferenceUtil.sType = "OAM"
        // issueToken throws IllegalArgumentException unless "carol" is a user in the server's seed
        // data.
        PreferenceUtil.userToken = stubServer.issueToken("carol")
        PreferenceUtil.tokenType = "bearer"
        // Granted on the application's shadow, so the media permissions are held before any screen
        // of the test opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
    }

    /** Calls pickFile and answers the system picker with a document of the host holding bytes. */
    private fun pickFile(maxSize: Int, bytes: ByteArray, extensions: List<String>? = listOf("pdf", "png")): Triple<Page, FileActivity, Intent> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page(host)
        val params = JSONObject()
        params["maxCount"] = 1
        // maxSize is compared with the picked file's byte count: the 2048-byte test file passes at
        // 1024 * 1024 = 1048576 and is refused at 1000.
        params["maxSize"] = maxSize
        // With null the key is left out entirely; the third scenario shows this yields an empty
        // EXTRA_MIME_TYPES array.
        if (extensions != null) params["extensions"] = JSONArray(extensions)
        MyJSApiPlugin().handleEvent(H5Event("pickFile", params, host, null), page)
        // Runs the work the plugin posted to the main thread, so the FileActivity start has been
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(FileActivity::class.java.name, started.component!!.className)
        // Each call removes one entry from the host's for-result queue, so the empty loop stops
        // once it is drained.
        while (shadowOf(host).nextStartedActivityForResult != null) Unit
        // Built from the recorded intent so the screen sees the extras the plugin put on it;
        // setup() runs onCreate, after which the picker request is recorded on the screen.
        val screen = Robolectric.buildActivity(FileActivity::class.java, started).setup().get()
        val picker = shadowOf(screen).nextStartedActivityForResult.intent

        val document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Areport.pdf")
        // The supplier makes a new stream on each open, so the file can be read more than once,
        // for instance once for the size check and once for the upload.
        shadowOf(screen.contentResolver).registerInputStreamSupplier(document) { ByteArrayInputStream(bytes) }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(document))
        // Returns before the upload ends; callers wait on page.results.
        return Triple(page, screen, picker)
    }

    @Test
    fun pickedFileIsUploadedAndTheResultGoesBack_tooLargeIsRefused() {
        // Values cycle 0..250 rather than being all zero, so a truncated or reordered upload fails
        // the byte comparison at the server.
        val bytes = ByteArray(2048) { (it % 251).toByte() }
        val (page, screen, picker) = pickFile(1024 * 1024, bytes)
        // The picker offers only the page's extensions.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        // Sorted because only the set of types matters: "pdf" maps to application/pdf and "png" to
        // image/png.
        assertArrayEquals(arrayOf("application/pdf", "image/png"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.sortedArray())

        waitUntil { page.results.isNotEmpty() }
        // The answer's "data" is itself a JSON string and is parsed a second time; code 0 means
        // success.
        val result = JSONObject.parseObject(page.results.single().getString("data"))
        assertEquals(0, result.getIntValue("code"))
        // The returned fileName is the key under which the stub server's store kept the upload.
        assertArrayEquals(bytes, stubServer.store().file(result.getJSONObject("data").getString("fileName")).bytes)
        assertTrue(screen.isFinishing)

        // Larger than maxSize: a prompt, its confirm answers an empty result, nothing is uploaded.
        val (bigPage, bigScreen, _) = pickFile(1000, bytes)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also proves that exactly one answer reached the page.
        assertEquals("", bigPage.results.single().getString("data"))
        assertTrue(bigScreen.isFinishing)

        // No extensions from the page: every file type is offered.
        val (anyPage, _, anyPicker) = pickFile(1024 * 1024, bytes, extensions = null)
        // The !! requires the extra to be present: an empty array, not a missing extra, stands for
        // all types.
        assertEquals(0, anyPicker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.size)
        waitUntil { anyPage.results.isNotEmpty() }
        assertEquals(0, JSONObject.parseObject(anyPage.results.single().getString("data")).getIntValue("code"))
    }
}
