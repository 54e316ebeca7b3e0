/*
 * Two Robolectric tests. One starts the staff main activity with preset session fields and polls
 * until the stub server's store holds a GTM_Awake burying point and a crash-device model string
 * has been stored. It then checks that those models reach the web config's disabled list. The
 * other installs CrashHandler, checks that it writes a crash log only once storage permissions are
 * granted, and restores the previous default handler afterwards.
 */
package com.galdarix.smart.manufacture.app

import android.Manifest
import android.os.Looper
import com.galdarix.baselib.utils.CrashHandler
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.module.main.staff.SMainActivity
import com.galdarix.smart.manufacture.mpaas.MPaasUtils
import com.mpaas.myweb.api.MYWebInitConfig
import com.galdarix.smart.manufacture.utils.AppUtil
import com.galdarix.testsupport.StubServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Burying points reach the server; the crash handler writes an uncaught exception where its code writes it. */
@RunWith(RobolectricTestRunner::class)
class TelemetryTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Returns the newest GTM_Awake point in the store, or null if there is none, reading under the
     * store's lock.
     */
    private fun awakePoint(): JsonObject? = synchronized(stubServer.store()) {
        stubServer.store().list("buryingPoints").map { it.asJsonObject }.lastOrNull { it.get("pageCode").asString == "GTM_Awake" }
    }

    /** The staff shell's start reports the GTM_Awake point, and the crash-device models reach the web kernel's list. */
    @Test
    fun staffShellReportsItsAwakePointAndLoadsCrashModels() {
        // Clearing first means any point found later was sent by this test's activity.
        synchronized(stubServer.store()) { stubServer.store().list("buryingPoints").asList().clear() }
        PreferenceUtil.CRASH_DEVICE_MODEL = ""
        PreferenceUtil.sType = "AAC"
        PreferenceUtil.suserToken = stubServer.issueToken("alice")
        PreferenceUtil.suserId = "10001"
        PreferenceUtil.saleCode = "S100"
        Robolectric.buildActivity(SMainActivity::class.java).setup()
        // Polls for up to 5 seconds: idling the main looper runs posted callbacks, and the short
        // sleep gives other threads time. The loop ends on timeout without failing, leaving the
        // asserts below to report what is missing.
        val deadline = System.currentTimeMillis() + 5000
        while ((awakePoint() == null || PreferenceUtil.CRASH_DEVICE_MODEL.isNullOrEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val point = awakePoint()
        assertNotNull("the GTM_Awake point reached the server", point)
        assertTrue(point!!.get("jsonStr").asString.isNotEmpty())
        assertEquals("SM-A146P,CPH2565", PreferenceUtil.CRASH_DEVICE_MODEL)
        MPaasUtils.handleCrashDeviceModel()
        // Only the last two entries are compared, so entries already in the shared list do not
        // matter. The comma-separated preference value is expected to arrive as two entries.
        assertEquals(listOf("SM-A146P", "CPH2565"), MYWebInitConfig.sDisableFeatureModels.takeLast(2))
    }

    @Test
    fun crashHandlerWritesTheExceptionOnlyWithStoragePermission() {
        // MyApplication installs it only when AppUtil.isEnabled() (a debug build); this build is a release build.
        assertFalse(AppUtil.isEnabled())
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        // Saved before init replaces the default handler, and restored in finally so later tests
        // run with the original one.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val app = RuntimeEnvironment.getApplication()
        try {
            ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
            CrashHandler.getInstance().init(app)
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
            val dir = File(CrashHandler.crashDir)
            dir.deleteRecursively()
            CrashHandler.getInstance().handleException(IllegalStateException("without permission"))
            // File.listFiles() returns null when the directory does not exist, so this checks that
            // the call without permission created nothing.
            assertNull(dir.listFiles())

            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            assertTrue(CrashHandler.getInstance().handleException(IllegalStateException("boom in test")))
            val logs = dir.listFiles()!!
            assertEquals(1, logs.size)
            assertTrue(logs[0].name.startsWith("CrashLog-"))
            assertTrue(logs[0].readText().contains("IllegalStateException: boom in test"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
