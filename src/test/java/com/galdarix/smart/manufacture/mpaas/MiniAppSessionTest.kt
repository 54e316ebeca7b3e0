/*
 * Covers the session calls a mini-app makes through the JS API plugin. The launch URL carries the
 * token, app id and language from preferences and the launch parameters. One page can open another
 * mini-app and receive its closeApp data as an event once the second page is gone. Logout finishes
 * the page, clears the logger's user id and empties the running apps. Unknown actions are answered
 * with an error and start nothing.
 */
package com.galdarix.smart.manufacture.mpaas

import android.app.Application
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.nebulacore.ui.H5Activity
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.testsupport.ScreensRule
import com.mpaas.mas.adapter.api.MPLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 43 and 44: a mini-app opened by MPassHelper asks MyJSApiPlugin (registered as MyApplication's
 * MP.init callback) for the session, the user and the device, opens another mini-app, closes, logs out.
 */
@RunWith(RobolectricTestRunner::class)
class MiniAppSessionTest {

    @get:Rule
    val screens = ScreensRule()

    /**
     * Every page here is launched with token "t-oam" and sales org "S100".
     */
    private fun openMiniApp(appId: String): MiniAppPage {
        MPassHelper.startApp3(appId, MPassHelper.generateParams4("t-oam", "en", appId, "S100", "pages/index/index", ""))
        return MiniAppPage.opened()
    }

    @Test
    fun miniAppReadsSessionUserAndDevice() {
        // Preferences are set before the page opens because the answers below are built from them.
        PreferenceUtil.userToken = "t-oam"
        PreferenceUtil.userLoginId = "carol"
        PreferenceUtil.sfullname = "Carol Chen"
        PreferenceUtil.userId = "20002"
        val app = openMiniApp("20240001")
        assertTrue(app.page.url.startsWith("https://20240001.h5app.example/index.html#pages/index/index?token=t-oam&appId=20240001&lang=en"))
        // An 8-character app id hides the container's title bar (H5ViewProviderImpl).
        val titleBar = (app.activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup).getChildAt(0)
        assertTrue(titleBar is H5TitleViewImpl && titleBar.visibility == android.view.View.GONE)

        app.call("getToken")
        // The token answer wraps access_token in data, with code 200.
        assertEquals(200, app.got()!!.getIntValue("code"))
        assertEquals("t-oam", app.got()!!.getJSONObject("data").getString("access_token"))

        app.call("getHWUserDefault")
        assertEquals("carol", app.got()!!.getString("userCode"))
        assertEquals("Carol Chen", app.got()!!.getString("userName"))
        assertEquals("20002", app.got()!!.getString("userId"))

        app.call("getHworkDeviceInfo")
        val device = app.got()!!.getJSONObject("data")
        // The device answer carries the build model and the launch language, plus time zone and
        // screen width keys.
        assertEquals(android.os.Build.MODEL, device.getString("phoneModel"))
        assertEquals("en", device.getString("languageCode"))
        assertTrue(device.containsKey("timeZoneId") && device.containsKey("screenWidth"))
    }

    @Test
    fun miniAppOpensAnotherThenClosesAndLogsOut() {
        PreferenceUtil.userToken = "t-oam"
        PreferenceUtil.saleCode = "S200"
        val first = openMiniApp("20240001")
        // Starts a second H5Activity, which the next opened() picks up.
        first.call("openMpaasApplication", """{"mpaasId":"20240002","mpaasPath":"pages/order/list"}""")
        val second = MiniAppPage.opened()
        assertTrue(second.page.url.startsWith("https://20240002.h5app.example/index.html#pages/order/list?token=t-oam&appId=20240002"))
        // salesOrgCode is S200 from PreferenceUtil.saleCode, not the S100 given when the first
        // page was launched.
        assertTrue(second.page.url.contains("&path=pages/order/list&salesOrgCode=S200&"))

        second.call("closeApp", """{"params":"done"}""")
        assertTrue(second.activity.isFinishing)
        // The first page receives the data only after the second is destroyed and the main looper
        // has run for 1 s; waitFor then polls for the event.
        second.controller.destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        first.waitFor { it.lastEvent() == "closeAppSendData" }
        assertEquals("done", first.got()!!.getString("params"))

        // A user id is set first so the test can see logout clear it.
        MPLogger.setUserId("20002")
        first.call("logout")
        assertTrue(first.activity.isFinishing)
        assertNull(MPLogger.getUserId())
        assertTrue(LauncherApplicationAgent.getInstance().microApplicationContext.topApps.isEmpty())
    }

    @Test
    fun unknownActionAndToastGetNoAnswerFromThePlugin() {
        val app = openMiniApp("20240001")
        app.call("openBrowser", """{"openUrl":"https://app.example"}""")
        assertEquals(1, app.got()!!.getIntValue("error"))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        app.call("customModal", """{"title":"hi"}""")
        // customModal runs no script, so the last one is still the openBrowser error, whose text
        // names the action.
        assertTrue(app.lastScript()!!.contains("no handler for openBrowser"))
        assertFalse(app.activity.isFinishing)
    }
}
