/*
 * Drives native features from a mini-app page opened under one app id. A code scan goes from the
 * page to MPaasBirdgeActivity, which starts ScanInputActivity; the code typed there is returned to
 * the page, and the bridge finishes. The analytics calls are checked against the agent's record in
 * call order, a call without its param is refused, and the keypad call relabels and resizes a
 * confirm key placed in the page's window.
 */
package com.galdarix.smart.manufacture.mpaas

import android.app.Application
import android.Manifest
import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alipay.android.phone.scancode.export.adapter.ScanInputActivity
import com.alipay.mobile.antui.R
import com.galdarix.smart.manufacture.module.common.MPaasBirdgeActivity
import com.galdarix.testsupport.ScreensRule
import com.quick.qt.analytics.QtTrackAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 45 and 54: a mini-app page scans a code through the bridge activity, sends analytics, tweaks the keypad. */
@RunWith(RobolectricTestRunner::class)
class MiniAppNativeTest {

    @get:Rule
    val screens = ScreensRule()

    private fun openMiniApp(): MiniAppPage {
        MPassHelper.startApp3("20240001", MPassHelper.generateParams4("t", "en", "20240001", "S100", "pages/index/index", ""))
        return MiniAppPage.opened()
    }

    /**
     * Builds the next started activity after checking its class, so the bridge must be taken
     * before the scan screen it starts.
     */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun scanCodeReturnsTheCodeRead() {
        // Camera access is granted up front so the scan screen opens without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val app = openMiniApp()
        app.call("scanCode", """{"showTimeoutTip":true,"visibleInputBtn":true}""")
        val bridge = next(MPaasBirdgeActivity::class.java)
        val scan = next(ScanInputActivity::class.java)
        // The input field and the confirm button are found by tag in the scan screen's view tree.
        scan.window.decorView.findViewWithTag<EditText>("scan_input").setText("SN-0042")
        scan.window.decorView.findViewWithTag<Button>("scan_confirm").performClick()
        MiniAppPage.idle()
        // got() parses the last script run in the page, here the scan callback carrying the code.
        assertEquals("SN-0042", app.got()!!.getString("result"))
        assertTrue(bridge.isFinishing)
    }

    @Test
    fun analyticsCallsReachQuickTrackingAndTheKeypadGetsItsLabel() {
        val app = openMiniApp()
        app.call("QTPageStart", """{"pageEvent":"courseList"}""")
        app.call("QTEventSend", """{"eventName":"Ev_001","param":{"course":"c1"}}""")
        app.call("QTPageProperties", """{"eventName":"courseList","param":{"tab":"all"}}""")
        app.call("QTPageClose", """{"pageEvent":"courseList"}""")
        // The record can hold entries from before, so only the last four are compared.
        val recorded = QtTrackAgent.recorded()
        assertEquals(
            listOf("pageStart courseList", "event Ev_001 {course=c1}", "pageProperty courseList {tab=all}", "pageEnd courseList"),
            recorded.subList(recorded.size - 4, recorded.size)
        )

        // Without param the event is refused: the page gets error 1 and nothing is added to the
        // record.
        app.call("QTEventSend", """{"eventName":"Ev_002"}""")
        assertEquals(1, app.got()!!.getIntValue("error"))
        assertEquals(recorded.size, QtTrackAgent.recorded().size)

        // The host's number keypad (antui) is showing in the page when the page asks for it.
        val confirm = TextView(app.activity).apply { id = R.id.au_key_confirm; text = "OK" }
        (app.activity.window.decorView as ViewGroup).addView(confirm)
        // The key must already be in the window, because the call looks it up there to relabel it.
        app.call("focusH5Keyboard")
        // The stored language's confirm word, English when none is stored.
        assertEquals(com.galdarix.mainlib.utils.ktx.getLanguage()?.gtM_confirm ?: "Confirm", confirm.text.toString())
        // textSize is in pixels; dividing by scaledDensity gives 19 sp.
        assertEquals(19f, confirm.textSize / app.activity.resources.displayMetrics.scaledDensity, 0.01f)
    }
}
