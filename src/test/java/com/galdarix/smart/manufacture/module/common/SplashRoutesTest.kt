package com.galdarix.smart.manufacture.module.common

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galdarix.smart.manufacture.R
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.db.bean.SLocalUserInfoBean
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start as a device runs it: MyApplication, then the launcher SplashActivity, which routes after its 2 s delay;
 * the screen it routes to is opened for real. Run alone, it is the start command of the README (it prints each screen).
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutesTest {

    @get:Rule
    val stubServer = StubServerRule()

    /** Starts the splash, lets its delay pass, opens the screen it started and returns it. */
    private fun start(): Activity {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        while (application.nextStartedActivity != null) Unit
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull("the launcher shows its logo", splash.findViewById<ImageView>(R.id.ivLogo)!!.drawable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue("the splash finishes once it has routed", splash.isFinishing)
        val next: Intent = application.nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<Activity>
        val opened = Robolectric.buildActivity(screen, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Splash opened ${screen.simpleName}: ${texts(opened.window.decorView).take(8)}")
        return opened
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun splashRoutesByTheStoredSession() {
        PreferenceUtil.sType = ""
        assertEquals("NewLoginActivity", start().javaClass.simpleName)

        PreferenceUtil.sType = "AAC"
        PreferenceUtil.suserToken = stubServer.issueToken("alice")
        PreferenceUtil.suserId = "10001"
        PreferenceUtil.saleCode = "S100"
        assertEquals("SMainActivity", start().javaClass.simpleName)

        PreferenceUtil.domainName = ""
        PreferenceUtil.suserToken = stubServer.issueToken("alice")
        AppDb.getInstance().sUserDao().insertUser(SLocalUserInfoBean().apply { userId = "10001"; fullName = "stale" })
        assertEquals("NewLoginActivity", start().javaClass.simpleName)
        assertEquals("", PreferenceUtil.suserToken)
        // the stored user is gone (a profile load still under way from an opened staff shell may write a new one)
        assertNotEquals("stale", AppDb.getInstance().sUserDao().currentUser?.fullName)

        PreferenceUtil.domainName = stubServer.domainName()
        PreferenceUtil.sType = "OAM"
        PreferenceUtil.userToken = stubServer.issueToken("carol")
        PreferenceUtil.tokenType = "bearer"
        PreferenceUtil.loginStatus = 1
        assertEquals("MainActivity", start().javaClass.simpleName)
    }
}
