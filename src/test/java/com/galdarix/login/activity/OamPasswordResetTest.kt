/*
 * Resets an OAM password by phone through the legacy screens. LoginActivity's forgot-password link
 * starts PhonePwdActivity for a result. That screen loads calling codes into its spinner, has the
 * stub server send a code, checks the code entered, and on success starts ForgetPwdActivity with
 * the account's user code. ForgetPwdActivity checks that the two passwords match, submits, and
 * finishes with RESULT_OK. Robolectric only records each start, so every screen is built from a
 * recorded intent, and the stub password is restored at the end.
 */
package com.galdarix.login.activity

import android.app.Activity
import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.lastToast
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.R
import com.galdarix.login.databinding.LoginActivityForgetPwdBinding
import com.galdarix.login.databinding.LoginActivityLoginNewBinding
import com.galdarix.login.databinding.LoginActivityPhonepwdBinding
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** OAM password reset by phone, LoginActivity → PhonePwdActivity → ForgetPwdActivity. */
@RunWith(RobolectricTestRunner::class)
class OamPasswordResetTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Test
    fun phoneCodeResetsTheOamPassword() {
        stubServer.store().userByAccount("carol", null)!!.addProperty("password", "Carol#2026")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        binding<LoginActivityLoginNewBinding>(login, "loginBinding").tvFp.performClick()
        val toPhone = shadowOf(login).nextStartedActivityForResult
        val phonePwd = Robolectric.buildActivity(PhonePwdActivity::class.java, toPhone.intent).setup().get()
        val form = binding<LoginActivityPhonepwdBinding>(phonePwd, "activityPhonepwdBinding")
        // The spinner text stays empty until the calling codes come back.
        assertTrue("the calling codes arrive", waitUntil { form.niceSpinner.text.isNotEmpty() })

        form.btnVerify.performClick()
        assertEquals(phonePwd.getString(R.string.login_phone_is_null), lastToast())
        form.etPhone.setText("13900000003")
        // Keeps the code already on record, if any, so the wait below can tell a newly sent code
        // from it.
        val earlier = stubServer.store().lastCode("+8613900000003")
        form.btnVerify.performClick()
        // !== compares identity, so a new code with the same digits still counts as new if it is a
        // different String object.
        assertTrue(waitUntil { stubServer.store().lastCode("+8613900000003").let { it != null && it !== earlier } })
        // Picks a code that cannot match: 111111 when the real one is 000000, otherwise 000000.
        form.etVefy.setText(if (stubServer.lastCode("+8613900000003") == "000000") "111111" else "000000")
        form.btnNext.performClick()
        // The rejection can show as an alert dialog or as a toast containing wrong, and either one
        // ends the wait.
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true || lastToast()?.contains("wrong") == true })
        // Any rejection dialog is closed before the right code is entered.
        ShadowAlertDialog.getLatestAlertDialog()?.dismiss()
        form.etVefy.setText(stubServer.lastCode("+8613900000003"))
        form.btnNext.performClick()
        // Holds the first recorded start once it appears, because nextStartedActivityForResult
        // removes each entry it returns.
        var toReset: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(waitUntil { toReset = toReset ?: shadowOf(phonePwd).nextStartedActivityForResult; toReset != null })
        // log_id carries the OAM account's user code to the reset screen.
        assertEquals("carol", toReset!!.intent.getStringExtra("log_id"))

        val reset = Robolectric.buildActivity(ForgetPwdActivity::class.java, toReset!!.intent).setup().get()
        val passwords = binding<LoginActivityForgetPwdBinding>(reset, "activityForgetPwdBinding")
        passwords.etPwd.setText("Carol#2027")
        passwords.etConfirm.setText("Carol#2028")
        passwords.tvSubmit.performClick()
        // Mismatched passwords are refused locally, so the toast is there without waiting.
        assertEquals(reset.getString(R.string.login_toast_password_diff), lastToast())
        passwords.etConfirm.setText("Carol#2027")
        passwords.tvSubmit.performClick()
        // The screen finishes only after the submit completes, so the test waits for it.
        assertTrue(waitUntil { reset.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
        assertEquals("Carol#2027", stubServer.store().userByAccount("carol", null)!!.get("password").asString)
        // Puts the OAM account's starting password back on the stub store.
        stubServer.store().userByAccount("carol", null)!!.addProperty("password", "Carol#2026")
    }
}
