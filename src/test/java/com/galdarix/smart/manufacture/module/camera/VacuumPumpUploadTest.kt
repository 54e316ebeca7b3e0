/*
 * Runs vacuumPumpUpload end to end against the stub server. The plugin is called with a bare
 * FragmentActivity host and a Page that collects results. The bridge activity it starts is rebuilt
 * from the recorded intent. It launches the system capture into its currentFile, which the test
 * writes. After upload it starts ShowPicActivity with the uploaded address, whose submit button
 * unlocks once the picture check answers. Submitting sends the original and processed addresses
 * back to the page and finishes the check screen. The bridge finishes when resumed afterwards.
 */
package com.galdarix.smart.manufacture.module.camera

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5Event
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.module.common.MPaasBirdgeActivity
import com.galdarix.smart.manufacture.mpaas.MyJSApiPlugin
import com.galdarix.testsupport.PhotoTestHost
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.io.FileOutputStream
import com.galdarix.testsupport.PhotoTestHost.Page
import com.galdarix.login.LoginScreens.waitUntil

/** vacuumPumpUpload: the photo is uploaded, checked by the picture AI, and both addresses go back to the page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VacuumPumpUploadTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Before
    fun signIn() {
        // Points the app at the stub server and signs in with a token the server issued.
        // PhotoTestHost.prepare runs first.
        PhotoTestHost.prepare()
        PreferenceUtil.domainName = stubServer.domainName()
        PreferenceUtil.sType = "OAM"
        PreferenceUtil.userToken = stubServer.issueToken("carol")
        PreferenceUtil.tokenType = "bearer"
        PreferenceUtil.userId = "20001"
        // With camera permission granted, the bridge is expected to go straight to the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun photoIsUploadedCheckedAndBothAddressesGoBack() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page(host)
        // The event carries an empty params object.
        MyJSApiPlugin().handleEvent(H5Event("vacuumPumpUpload", JSONObject(), host, null), page)
        val started = shadowOf(host).nextStartedActivity
        // Drains every queued for-result start, so later reads on the bridge see only the bridge's
        // own starts.
        while (shadowOf(host).nextStartedActivityForResult != null) Unit
        // The bridge is built from the exact intent the plugin started, so it receives the
        // plugin's extras.
        val bridgeScreen = Robolectric.buildActivity(MPaasBirdgeActivity::class.java, started).setup()
        val bridge = bridgeScreen.get()

        // The system camera (the host's) writes the photo where the bridge asked.
        val capture = shadowOf(bridge).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // currentFile is where the capture was asked to write. It must be set before the capture
        // starts, or !! fails.
        FileOutputStream(bridge.currentFile!!).use {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // A capture that writes to an output location returns no data, so null is passed as the
        // result intent.
        shadowOf(bridge).receiveResult(capture, Activity.RESULT_OK, null)

        // Uploaded, the bridge hands the address to the check screen.
        var check: android.content.Intent? = null
        // Keeps the latest started intent that names a component, ignoring any without one, until
        // one is found or waitUntil stops.
        waitUntil { check = shadowOf(bridge).nextStartedActivity?.takeIf { it.component != null } ?: check; check != null }
        assertEquals(ShowPicActivity::class.java.name, check!!.component!!.className)
        val firstPic = check!!.getStringExtra("firstPic")!!
        // Built from the bridge's intent, so the screen receives firstPic as the bridge set it.
        val screen = Robolectric.buildActivity(ShowPicActivity::class.java, check).setup().get()
        val submit = screen.findViewById<View>(R.id.btn_submit)!!
        // The picture AI answers on the uploaded address; then the photo can be sent.
        waitUntil { submit.isEnabled }
        assertTrue(submit.isEnabled)
        submit.performClick()

        // single() also requires that exactly one result reached the page.
        waitUntil { page.results.isNotEmpty() }
        val answer = page.results.single()
        assertEquals(firstPic, answer.getString("orignalImageUrl"))
        val processed = answer.getString("processImageUrl")
        // The processed address must name a file the stub server actually stores.
        assertNotNull(stubServer.store().file(processed))
        assertTrue(screen.isFinishing)
        // Back from the check screen, the bridge closes.
        bridgeScreen.pause().resume()
        assertTrue(bridge.isFinishing)
    }
}
