/*
 * Runs push end to end: configPush starts MyPushMsgService, which binds the device token to the
 * staff user id on a background path, so the test polls for the binding. A delivered message
 * starts the service again, which posts a notification; tapping it builds MinAppActivity from the
 * saved PendingIntent. For a staff session that activity starts the pushed mini-app and finishes;
 * outside one it only finishes. A message with null params must not crash the service.
 */
package com.galdarix.smart.manufacture.mpaas

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.pushsdk.PushHost
import com.alipay.pushsdk.data.MPPushMsg
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.testsupport.StubServerRule
import com.mpaas.mps.adapter.api.MPPush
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
 * Push as the host runs it: configPush registers the device, the host hands MyPushMsgService a token, which is bound
 * to the staff user; a message becomes a notification on channel gtm_plus whose tap opens MinAppActivity, which
 * starts the pushed mini-app for a staff session only.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @get:Rule
    val stubServer = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read on each use so it reflects the current list of running mini-apps.
     */
    private val topApps get() = LauncherApplicationAgent.getInstance().microApplicationContext.topApps

    /** The service start the host asked for, run as the system runs it. */
    private fun runStartedService() {
        // Every host push step ends in a service start request; this pops the latest one and runs
        // it.
        val intent: Intent = shadowOf(app).nextStartedService
        // Runs create, then one start command with flags 0 and start id 1, as the system would.
        Robolectric.buildService(MyPushMsgService::class.java, intent).create().startCommand(0, 1)
    }

    private fun tapPushNotification(): MinAppActivity {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(NotificationUtils.NOTIFICATION_ID_FOR_PUSH)
        assertEquals("gtm_plus", notification.channelId)
        assertEquals("Approval", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // savedIntent is the intent inside the notification's PendingIntent, i.e. what a tap would
        // launch.
        val tap = shadowOf(notification.contentIntent).savedIntent
        // Only create() is run, so the activity's start logic happens in onCreate.
        return Robolectric.buildActivity(MinAppActivity::class.java, tap).create().get()
    }

    @Test
    fun pushMessageBecomesNotificationWhoseTapOpensTheMiniApp() {
        // "AAC" with a server-issued token makes this a staff session.
        PreferenceUtil.sType = "AAC"
        PreferenceUtil.suserToken = stubServer.issueToken("alice")
        PreferenceUtil.suserId = "10001"
        MPassHelper.configPush(app)
        runStartedService()
        val deadline = System.currentTimeMillis() + 5000
        // The binding happens off the main thread; polling every 20 ms for up to 5 s.
        while (MPPush.boundUserId() != "10001" && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("the token is bound to the staff user", "10001", MPPush.boundUserId())

        // Cleared so that topApps.first() can only be the app the tap started.
        LauncherApplicationAgent.getInstance().microApplicationContext.clearTopApps()
        // The extras name the mini-app to open when the notification is tapped.
        PushHost.deliverMessage(app, MPPushMsg("Approval", "You have a new task", """{"msgType":"todo","miniProgramId":"20240001"}"""))
        runStartedService()
        val opened = tapPushNotification()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(opened.isFinishing)
        assertEquals("20240001", topApps.first().appId)
        // The query starts with the staff token, then the pushed app id.
        assertTrue(topApps.first().params.getString("query")!!.startsWith("token=${PreferenceUtil.suserToken}&appId=20240001"))
    }

    @Test
    fun pushWithoutParamsDoesNotCrashThePushService() {
        // The service must come through; the message is left to the SDK's default display.
        PushHost.deliverMessage(app, MPPushMsg("Notice", "Maintenance tonight", null))
        runStartedService()
    }

    @Test
    fun pushTapOutsideAStaffSessionOpensNothing() {
        // "OAM" with an empty token is not a staff session, so the tap opens nothing.
        PreferenceUtil.sType = "OAM"
        PreferenceUtil.suserToken = ""
        LauncherApplicationAgent.getInstance().microApplicationContext.clearTopApps()
        PushHost.deliverMessage(app, MPPushMsg("Approval", "You have a new task", """{"msgType":"todo","miniProgramId":"20240001"}"""))
        runStartedService()
        // The activity still finishes even though it started nothing.
        assertTrue(tapPushNotification().isFinishing)
        assertTrue(topApps.isEmpty())
    }
}
