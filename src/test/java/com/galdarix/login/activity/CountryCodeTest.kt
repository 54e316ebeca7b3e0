/*
 * Drives the calling-code picker from the login screen's register mode. NewLoginActivity starts
 * SCounActivity for a result, and the picker loads three codes from the stub server into a
 * RecyclerView. A row click finishes the picker with the chosen code. Robolectric only records a
 * startActivityForResult call and does not deliver results between activities built separately, so
 * the test builds the picker from the recorded intent and hands its result back with
 * receiveResult.
 */
package com.galdarix.login.activity

import android.app.Activity
import android.view.View
import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.activity.staff.SCounActivity
import com.galdarix.login.databinding.LoginActivityNewLoginBinding
import com.galdarix.login.databinding.LoginActivityScounBinding
import com.galdarix.login.databinding.LoginScounItemBinding
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SCounActivity lists the server's calling codes and returns the chosen one to the login screen. */
@RunWith(RobolectricTestRunner::class)
class CountryCodeTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Test
    fun pickedCallingCodeReturnsToTheRegisterForm() {
        PreferenceUtil.agreePrivacy = true
        PreferenceUtil.localLan = "en"
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val screen = binding<LoginActivityNewLoginBinding>(login, "loginBinding")
        // The code field starts at +86, and waitUntil idles the main looper until it reads so.
        assertTrue(waitUntil { screen.tvCountryCode.text.toString() == "+86" })
        assertEquals("the login opens in login mode", View.GONE, screen.clRegister.visibility)
        assertTrue("the switch to register mode shows", screen.tvRegister.isShown)
        // Register mode is switched on first, matching the register form the chosen code returns
        // to.
        screen.tvRegister.performClick()
        screen.llCountryCode.performClick()
        // The start is only recorded, so the intent is taken from the shadow and checked before
        // the picker is built from it.
        val pick = shadowOf(login).nextStartedActivityForResult
        assertEquals(SCounActivity::class.java.name, pick.intent.component!!.className)

        val codes = Robolectric.buildActivity(SCounActivity::class.java, pick.intent).setup().get()
        val list = binding<LoginActivityScounBinding>(codes, "binding").countryList
        // Three rows are expected from the stub server's code list.
        assertTrue(waitUntil { (list.adapter?.itemCount ?: 0) == 3 })
        // A RecyclerView that is not attached to a window binds no rows until it is measured and
        // laid out, and a 1000 by 2000 box gives room for all three rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val malaysia = (0 until list.childCount).map { LoginScounItemBinding.bind(list.getChildAt(it)) }
            .first { it.tvPhoneprx.text.toString() == "+60" }
        assertEquals("Malaysia", malaysia.tvCname.text.toString())
        malaysia.itemLayout.performClick()
        assertTrue(codes.isFinishing)
        // The extra carries the code without its plus sign, so +60 comes back as 60.
        assertEquals("60", shadowOf(codes).resultIntent.getStringExtra("countryId"))

        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(codes).resultIntent)
        // After receiving the result, the login screen shows the returned 60 as +60.
        assertEquals("+60", screen.tvCountryCode.text.toString())
    }
}
