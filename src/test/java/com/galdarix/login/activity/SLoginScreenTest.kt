/*
 * Exercises SLoginActivity's two modes against the stub server. A helper puts the saved
 * preferences into phone mode with no stored prefix, phone or password, so each screen starts from
 * the server's default calling code. The first test picks another calling code in SCounActivity
 * and passes the result back by hand. It logs in by phone to the OAM home, then switches a fresh
 * screen to account mode for the staff home. The other tests check what is remembered after a
 * login without saving the password, and that an empty calling-code list still allows a login.
 */
package com.galdarix.login.activity

import android.app.Activity
import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.forgetStarted
import com.galdarix.login.LoginScreens.started
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.activity.staff.SCounActivity
import com.galdarix.login.activity.staff.SLoginActivity
import com.galdarix.login.databinding.LoginActivityScounBinding
import com.galdarix.login.databinding.LoginActivitySloginNewBinding
import com.galdarix.login.databinding.LoginScounItemBinding
import com.galdarix.mainlib.app.PreferenceUtil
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

/** SLoginActivity logs in by phone (OAM) and by account name (staff). */
@RunWith(RobolectricTestRunner::class)
class SLoginScreenTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * phonePrex is set to null, while the phone and saved password get empty strings.
     */
    private fun phoneModeWithNothingStored() {
        forgetStarted()
        PreferenceUtil.slogintype = "PHONE_PASSWORD"
        PreferenceUtil.phonePrex = null
        PreferenceUtil.phoneCode = ""
        PreferenceUtil.spwd2 = ""
    }

    /**
     * Opens a fresh screen and returns only its binding, for tests that never need the activity
     * itself.
     */
    private fun openScreen() =
        binding<LoginActivitySloginNewBinding>(Robolectric.buildActivity(SLoginActivity::class.java).setup().get(), "binding")

    @Test
    fun phoneLoginOpensTheOamHomeAndAccountLoginTheStaffHome() {
        phoneModeWithNothingStored()
        // Gives that stored user the password typed below, so the phone login matches.
        stubServer.store().userByAccount("dave", null)!!.addProperty("password", "Dave#2026")
        val byPhone = Robolectric.buildActivity(SLoginActivity::class.java).setup().get()
        val phoneScreen = binding<LoginActivitySloginNewBinding>(byPhone, "binding")
        // China(+86) is the entry shown once the server's list arrives.
        assertTrue(waitUntil { phoneScreen.tvCn.text.toString() == "China(+86)" })
        // the calling code picked in SCounActivity is shown as the screen shows it and sent with the phone
        phoneScreen.tvCn.performClick()
        // The tap started SCounActivity for a result; its intent builds that screen.
        val pick = shadowOf(byPhone).nextStartedActivityForResult
        val codes = Robolectric.buildActivity(SCounActivity::class.java, pick.intent).setup()
        val list = binding<LoginActivityScounBinding>(codes.get(), "binding").countryList
        // Three calling codes come from the stub server's data.
        assertTrue(waitUntil { (list.adapter?.itemCount ?: 0) == 3 })
        // Measured and laid out so the rows exist as child views.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (0 until list.childCount).map { LoginScounItemBinding.bind(list.getChildAt(it)) }
            .first { it.tvPhoneprx.text.toString() == "+60" }.itemLayout.performClick()
        // Robolectric does not route results between activities built separately, so the picker's
        // result intent is handed to the login screen directly.
        shadowOf(byPhone).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(codes.get()).resultIntent)
        // The picker is taken through the rest of its lifecycle once its result has been
        // delivered.
        codes.pause().stop().destroy()
        // The label joins country name and calling code in the screen's own format.
        assertEquals("Malaysia(+60)", phoneScreen.tvCn.text.toString())
        phoneScreen.etPhone.setText("130000004")
        phoneScreen.etPwd.setText("Dave#2026")
        phoneScreen.cbAgree.isChecked = true
        // Remember-password is ticked here; the second test covers the unticked case.
        phoneScreen.cbPwd.isChecked = true
        phoneScreen.btnLogin.performClick()
        started(".MainActivity")
        assertEquals("OAM", PreferenceUtil.sType)
        // The id the stub server holds for that phone's account is saved as the OAM user id.
        assertEquals("20002", PreferenceUtil.userId)
        // The typed phone is saved for the next visit.
        assertEquals("130000004", PreferenceUtil.phoneCode)

        val byAccount = Robolectric.buildActivity(SLoginActivity::class.java).setup().get()
        val accountScreen = binding<LoginActivitySloginNewBinding>(byAccount, "binding")
        // rlChgLogin switches the screen to account-name login.
        accountScreen.rlChgLogin.performClick()
        accountScreen.etUser.setText("alice")
        accountScreen.etPwd.setText("Alice#2026")
        accountScreen.cbAgree.isChecked = true
        accountScreen.btnLogin.performClick()
        started(".SMainActivity")
        assertEquals("AAC", PreferenceUtil.sType)
        // The chosen login type is saved for the next visit.
        assertEquals("ACCOUNT_NAME_PASSWORD", PreferenceUtil.slogintype)
    }

    @Test
    fun phoneLoginWithRememberUncheckedLeavesTheBoxUncheckedNextTime() {
        phoneModeWithNothingStored()
        val first = openScreen()
        assertTrue(waitUntil { first.tvCn.text.toString() == "China(+86)" })
        first.etPhone.setText("13900000003")
        first.etPwd.setText("Carol#2026")
        first.cbAgree.isChecked = true
        // Remember-password is left unticked.
        first.cbPwd.isChecked = false
        first.btnLogin.performClick()
        started(".MainActivity")
        val again = openScreen()
        // The phone is filled in again even though the password was not saved.
        assertEquals("13900000003", again.etPhone.text.toString())
        assertFalse(again.cbPwd.isChecked)
    }

    @Test
    fun phoneLoginWithNoCallingCodeShownDoesNotCrash() {
        phoneModeWithNothingStored()
        // countries is the store's live list; the deep copy keeps its entries for the restore.
        val countries = stubServer.store().list("countries")
        val all = countries.deepCopy()
        // Changed under the store's lock, which the restore below also holds.
        synchronized(stubServer.store()) { countries.asList().clear() } // the calling-code list comes back empty
        try {
            val screen = openScreen()
            // With no entries, the label stays empty.
            assertEquals("", screen.tvCn.text.toString())
            screen.etPhone.setText("130000004")
            screen.etPwd.setText("Dave#2026")
            screen.cbAgree.isChecked = true
            screen.btnLogin.performClick()
            // The login still goes through without a calling code.
            started(".MainActivity")
        } finally {
            // Restored in finally, so the list comes back even if an assertion above fails.
            synchronized(stubServer.store()) { countries.addAll(all) }
        }
    }
}
