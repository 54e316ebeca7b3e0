/*
 * Checks that opening the staff home with a token the stub server does not recognise wipes the
 * staff session and returns to NewLoginActivity. A real login screen is loaded first so its
 * language pack is stored. The staff preferences and the local staff user row are then seeded by
 * hand, the record of started screens is cleared, and SMainActivity is launched. The test waits
 * for the login screen to start, then checks that the token, login id and local user row were
 * cleared.
 */
package com.galdarix.login

import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.forgetStarted
import com.galdarix.login.LoginScreens.started
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.activity.NewLoginActivity
import com.galdarix.login.databinding.LoginActivityNewLoginBinding
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.db.bean.SLocalUserInfoBean
import com.galdarix.smart.manufacture.module.main.staff.SMainActivity
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A token the server no longer knows ends the staff session and opens the login screen. */
@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Test
    fun unknownTokenClearsTheSessionAndOpensLogin() {
        PreferenceUtil.agreePrivacy = true
        PreferenceUtil.localLan = "en"
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get() // stores the language pack the staff home's tabs need
        // Waiting for the button to read Login confirms the language pack has loaded before any
        // staff state is seeded.
        assertTrue(waitUntil { binding<LoginActivityNewLoginBinding>(login, "loginBinding").btnLogin.text.toString() == "Login" })
        // sType AAC is the same value DualLoginTest expects after a staff login, so SMainActivity
        // treats this as a staff session.
        PreferenceUtil.sType = "AAC"
        PreferenceUtil.suserToken = "a-token-the-server-never-issued"
        PreferenceUtil.suserId = "10001"
        PreferenceUtil.suserLoginId = "alice"
        PreferenceUtil.saleCode = "S100"
        // A local user row must exist so the final assertion can see the logout remove it.
        AppDb.getInstance().sUserDao().insertUser(SLocalUserInfoBean().apply { userId = "10001" })
        // Drops the screens started so far, so the search below only sees launches that follow
        // SMainActivity's setup.
        forgetStarted()
        Robolectric.buildActivity(SMainActivity::class.java).setup()
        // started throws an AssertionError quoting the last toast if no screen ending in
        // .NewLoginActivity appears within about 5 s.
        started(".NewLoginActivity")
        // The cleared preferences read back as empty strings, not null.
        assertEquals("", PreferenceUtil.suserToken)
        assertEquals("", PreferenceUtil.suserLoginId)
        assertNull(AppDb.getInstance().sUserDao().currentUser)
    }
}
