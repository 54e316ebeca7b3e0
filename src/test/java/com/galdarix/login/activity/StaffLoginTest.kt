/*
 * Tests staff login on NewLoginActivity. The helper blanks the saved staff type, token, name and
 * password, opens the screen, and waits until the English language pack has replaced the button
 * label. One test logs in with a remembered password, then checks the preferences, the stub
 * server's session, the current user row in Room and the staff home. The other steps through the
 * refusals in order: empty account, empty password, the consent dialog while the box is unticked,
 * and a wrong password the server rejects.
 */
package com.galdarix.login.activity

import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.forgetStarted
import com.galdarix.login.LoginScreens.started
import com.galdarix.login.LoginScreens.lastToast
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.databinding.LoginActivityNewLoginBinding
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Staff (AAC) login from NewLoginActivity against the stub server, and what it refuses. */
@RunWith(RobolectricTestRunner::class)
class StaffLoginTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Each staff value asserted after a login is blanked first, so the assertions can only see
     * this test's login.
     */
    private fun openLogin(): Pair<NewLoginActivity, LoginActivityNewLoginBinding> {
        PreferenceUtil.agreePrivacy = true
        PreferenceUtil.localLan = "en"
        PreferenceUtil.sType = ""
        PreferenceUtil.suserToken = ""
        PreferenceUtil.suserName = ""
        PreferenceUtil.spwd = ""
        forgetStarted()
        val activity = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val screen = binding<LoginActivityNewLoginBinding>(activity, "loginBinding")
        assertTrue("the language pack arrives", waitUntil { screen.btnLogin.text.toString() == "Login" })
        return activity to screen
    }

    @Test
    fun staffLogsInAndOpensTheStaffHome() {
        val (activity, screen) = openLogin()
        screen.etUser.setText("alice")
        screen.etPwd.setText("Alice#2026")
        screen.cbPwd.isChecked = true
        screen.cbAgree.isChecked = true
        screen.btnLogin.performClick()
        // The screen finishes once the login is accepted.
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals("AAC", PreferenceUtil.sType)
        assertEquals("10001", PreferenceUtil.suserId)
        // With remember-password ticked, the password itself is saved.
        assertEquals("Alice#2026", PreferenceUtil.spwd)
        // The saved token names a live session on the stub server.
        assertTrue(stubServer.store().session(PreferenceUtil.suserToken) != null)
        // The logged-in user is also written to Room as the current user.
        assertEquals("10001", AppDb.getInstance().sUserDao().currentUser!!.userId)
        started(".SMainActivity")
    }

    @Test
    fun loginRefusesEmptyFieldsAnUntickedBoxAndAWrongPassword() {
        val (activity, screen) = openLogin()
        // The account is checked before the password, so with both empty the account toast shows.
        screen.btnLogin.performClick()
        assertEquals("Please enter your account", lastToast())
        screen.etUser.setText("alice")
        screen.btnLogin.performClick()
        assertEquals("Please enter your password", lastToast())

        screen.etPwd.setText("Wrong#2026")
        screen.btnLogin.performClick()
        // With the box unticked, the tap shows the consent dialog.
        assertTrue("the consent dialog asks first", ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        screen.cbAgree.isChecked = true
        screen.btnLogin.performClick()
        // Once the box is ticked, the wrong password is answered with this toast.
        assertTrue(waitUntil { lastToast() == "Wrong account or password" })
        assertFalse(activity.isFinishing)
        // A refused login leaves the token empty.
        assertEquals("", PreferenceUtil.suserToken)
    }
}
