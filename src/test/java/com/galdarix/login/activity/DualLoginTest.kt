/*
 * Exercises the legacy LoginActivity against the stub server. The account's type decides whether a
 * good login opens the OAM MainActivity or the staff SMainActivity. An empty name is refused with
 * a toast, and server refusals are shown as alert dialogs holding the server's message and error
 * key. openLogin resets the started-screen record, the OAM account's stored password and sType
 * before building a fresh screen, so each login starts from the same state. The OAM home keeps its
 * token in userToken, and the staff home keeps its token in suserToken.
 */
package com.galdarix.login.activity

import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.forgetStarted
import com.galdarix.login.LoginScreens.lastToast
import com.galdarix.login.LoginScreens.started
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.R
import com.galdarix.login.databinding.LoginActivityLoginNewBinding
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The legacy LoginActivity looks the account's type up and logs in as OAM or as staff. */
@RunWith(RobolectricTestRunner::class)
class DualLoginTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Fills in the name and password and ticks the agreement box but does not press Login. It
     * returns the activity and its binding for the caller to act on.
     */
    private fun openLogin(user: String, password: String): Pair<LoginActivity, LoginActivityLoginNewBinding> {
        forgetStarted()
        // Sets the OAM account's stub password back to the value the tests type, whatever an
        // earlier step left there.
        stubServer.store().userByAccount("carol", null)!!.addProperty("password", "Carol#2026")
        // Clears the type so the assertions below only see the value this login writes.
        PreferenceUtil.sType = ""
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val screen = binding<LoginActivityLoginNewBinding>(activity, "loginBinding")
        screen.etUser.setText(user)
        screen.etPwd.setText(password)
        screen.cbAgree.isChecked = true
        return activity to screen
    }

    @Test
    fun oamAccountOpensTheOamHomeAndStaffAccountTheStaffHome() {
        val (oam, oamScreen) = openLogin("carol", "Carol#2026")
        oamScreen.btnLogin.performClick()
        // started drains the recorded launches until one ends in .MainActivity, which is the OAM
        // home.
        started(".MainActivity")
        assertTrue(oam.isFinishing)
        assertEquals("OAM", PreferenceUtil.sType)
        assertEquals(1, PreferenceUtil.loginStatus)
        // The token saved on the device must be a live session on the stub server.
        assertTrue(stubServer.store().session(PreferenceUtil.userToken) != null)
        // An OAM login writes its user through userDao, not the staff sUserDao.
        assertEquals("20001", AppDb.getInstance().userDao().currentUser!!.userId)

        val (staff, staffScreen) = openLogin("alice", "Alice#2026")
        staffScreen.btnLogin.performClick()
        started(".SMainActivity")
        assertTrue(staff.isFinishing)
        assertEquals("AAC", PreferenceUtil.sType)
        assertTrue(stubServer.store().session(PreferenceUtil.suserToken) != null)
    }

    @Test
    fun loginRefusesAnEmptyNameAnUnknownAccountAndAWrongPassword() {
        val (activity, screen) = openLogin("", "Carol#2026")
        screen.btnLogin.performClick()
        // The empty name is refused locally, so the toast can be read at once without waiting.
        assertEquals(activity.getString(R.string.login_tip_enter_your_name), lastToast())

        screen.etUser.setText("nobody")
        screen.btnLogin.performClick()
        // Server refusals arrive asynchronously as an alert dialog, so the test waits for one to
        // show.
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        // The dialog text is the server's message, a line break, then its error key.
        assertEquals("The user does not exist\nuser.notFound", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        // Dismissing this dialog stops it from satisfying the next wait before the new dialog
        // appears.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        screen.etUser.setText("carol")
        screen.etPwd.setText("Carol#2027")
        screen.btnLogin.performClick()
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertEquals("Wrong account or password\nlogin.failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // A failed login leaves the screen open.
        assertFalse(activity.isFinishing)
    }
}
