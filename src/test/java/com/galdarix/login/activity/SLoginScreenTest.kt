package com.galdarix.login.activity

import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.forgetStarted
import com.galdarix.login.LoginScreens.started
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.activity.staff.SLoginActivity
import com.galdarix.login.databinding.LoginActivitySloginNewBinding
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 8, job 1 on the other legacy screen: SLoginActivity logs in by phone (OAM) and by account name (staff). */
@RunWith(RobolectricTestRunner::class)
class SLoginScreenTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Test
    fun phoneLoginOpensTheOamHomeAndAccountLoginTheStaffHome() {
        forgetStarted()
        stubServer.store().userByAccount("carol", null)!!.addProperty("password", "Carol#2026")
        PreferenceUtil.slogintype = "PHONE_PASSWORD"
        PreferenceUtil.phonePrex = null
        PreferenceUtil.phoneCode = ""
        PreferenceUtil.spwd2 = ""
        val byPhone = Robolectric.buildActivity(SLoginActivity::class.java).setup().get()
        val phoneScreen = binding<LoginActivitySloginNewBinding>(byPhone, "binding")
        assertTrue(waitUntil { phoneScreen.tvCn.text.toString() == "China(+86)" })
        phoneScreen.etPhone.setText("13900000003")
        phoneScreen.etPwd.setText("Carol#2026")
        phoneScreen.cbAgree.isChecked = true
        phoneScreen.cbPwd.isChecked = true
        phoneScreen.btnLogin.performClick()
        started(".MainActivity")
        assertEquals("OAM", PreferenceUtil.sType)
        assertEquals("13900000003", PreferenceUtil.phoneCode)

        val byAccount = Robolectric.buildActivity(SLoginActivity::class.java).setup().get()
        val accountScreen = binding<LoginActivitySloginNewBinding>(byAccount, "binding")
        accountScreen.rlChgLogin.performClick()
        accountScreen.etUser.setText("alice")
        accountScreen.etPwd.setText("Alice#2026")
        accountScreen.cbAgree.isChecked = true
        accountScreen.btnLogin.performClick()
        started(".SMainActivity")
        assertEquals("AAC", PreferenceUtil.sType)
        assertEquals("ACCOUNT_NAME_PASSWORD", PreferenceUtil.slogintype)
    }
}
