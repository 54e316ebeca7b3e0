/*
 * Walks a new user through phone registration under Robolectric: the login screen opens the
 * country list, the chosen country opens the phone screen, a checked code opens the base info
 * form, and that form starts ApplyActivity. Each screen is built by hand from the intent its
 * predecessor started for a result. Its views are reached through binding(...) by field name, and
 * waitUntil polls for work that completes later, such as the country list load and the code
 * request. Along the way the test checks that an empty phone and unequal passwords are refused,
 * then reads the new user back from the stub server's store and checks the saved login status.
 */
package com.galdarix.login.activity

import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.forgetStarted
import com.galdarix.login.LoginScreens.lastToast
import com.galdarix.login.LoginScreens.started
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.R
import com.galdarix.login.databinding.LoginActivityCountryBinding
import com.galdarix.login.databinding.LoginActivityInfobaseBinding
import com.galdarix.login.databinding.LoginActivityLoginNewBinding
import com.galdarix.login.databinding.LoginActivityPhoneBinding
import com.galdarix.login.databinding.LoginCountryItemBinding
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** OAM registration by phone, CountryActivity → PhoneActivity → InfoBaseActivity → ApplyActivity. */
@RunWith(RobolectricTestRunner::class)
class OamRegisterTest {

    /**
     * The rule is a field, so JUnit gives each test its own instance; store() and lastCode(...)
     * read back what the app sent to it.
     */
    @get:Rule
    val stubServer = StubServerRule()

    @Test
    fun newPhoneRegistersAnOamAccountAndOpensTheAppApplication() {
        forgetStarted()
        PreferenceUtil.suserToken = "" // a new user: no session of an earlier login
        // The OAM token is blanked too, so no token from another test's login carries into this
        // one.
        PreferenceUtil.userToken = ""
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        binding<LoginActivityLoginNewBinding>(login, "loginBinding").tvOa.performClick()
        // The shadow hands over the intent LoginActivity started for a result, and reading it
        // takes it off the queue, so it is read once and used at once.
        val country = Robolectric.buildActivity(CountryActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent).setup().get()
        val list = binding<LoginActivityCountryBinding>(country, "activityCountryBinding").rvCountry
        // The list arrives asynchronously; three rows are expected from the stub server's data,
        // and a false from waitUntil fails the assertion.
        assertTrue(waitUntil { (list.adapter?.itemCount ?: 0) == 3 })
        // A RecyclerView makes no child views until it is measured and laid out; a 1000 by 2000
        // frame holds all three rows, so the search below sees each one, matching either the
        // English or the Chinese name.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (0 until list.childCount).map { LoginCountryItemBinding.bind(list.getChildAt(it)) }
            .first { it.tvName.text.toString().contains("China") || it.tvName.text.toString().contains("中国") }.itemLayout.performClick()
        // Kept outside the lambda so the first intent found survives later polls: reading the
        // queue removes the entry, and the elvis stops a later read from overwriting it with null.
        var toPhone: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The last toast is the failure message, so an error the screen reported shows up in a
        // failed run.
        assertTrue(lastToast() ?: "", waitUntil { toPhone = toPhone ?: shadowOf(country).nextStartedActivityForResult; toPhone != null })

        val phoneScreen = Robolectric.buildActivity(PhoneActivity::class.java, toPhone!!.intent).setup().get()
        val phoneForm = binding<LoginActivityPhoneBinding>(phoneScreen, "activityPhoneBinding")
        // With the phone field empty, the tap only shows a toast.
        phoneForm.btnGetCode.performClick()
        assertEquals(phoneScreen.getString(R.string.login_phone_is_null), lastToast())
        phoneForm.etPhone.setText("13900000088")
        phoneForm.btnGetCode.performClick()
        // The stub files the code under calling code plus number, here "+86" from picking China
        // joined to the typed digits.
        assertTrue(lastToast() ?: "", waitUntil { stubServer.lastCode("+8613900000088") != null })
        assertTrue("the countdown is kept in Room", waitUntil { !phoneForm.btnGetCode.isEnabled })
        assertEquals("The verification code has been sent", lastToast())
        // A stored row of type "1" is the countdown record that keeps the button disabled.
        assertTrue(AppDb.getInstance().captchaDao().getByType("1").isNotEmpty())
        // Enters the very code the stub issued, so the check on submit passes.
        phoneForm.etVery.setText(stubServer.lastCode("+8613900000088"))
        phoneForm.cbAgree.isChecked = true
        phoneForm.tvSubmit.performClick()
        var toInfo: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(lastToast() ?: "", waitUntil { toInfo = toInfo ?: shadowOf(phoneScreen).nextStartedActivityForResult; toInfo != null })

        val info = Robolectric.buildActivity(InfoBaseActivity::class.java, toInfo!!.intent).setup().get()
        val form = binding<LoginActivityInfobaseBinding>(info, "activityInfobaseBinding")
        form.etId.setText("gina01")
        form.etName.setText("Gina Ho")
        form.etEmail.setText("gina@example.com")
        form.etPwd.setText("Gina#2026")
        // The confirmation differs by one character, which triggers the refusal checked next.
        form.etConfirm.setText("Gina#2027")
        form.tvSubmit.performClick()
        assertEquals(info.getString(R.string.login_toast_password_diff), lastToast())
        form.etConfirm.setText("Gina#2026")
        form.tvSubmit.performClick()
        // started(...) checks that the next launched activity is ApplyActivity; the form finishes
        // itself after launching it.
        started(".ApplyActivity")
        assertTrue(info.isFinishing)
        // Looked up by the chosen ID with no type given; the !! fails the test if registration
        // stored nothing.
        val gina = stubServer.store().userByAccount("gina01", null)!!
        assertEquals("OAM", gina.get("type").asString)
        assertEquals("the Installer identity of China", "INSTALLER", gina.getAsJsonObject("identities").getAsJsonArray("S100")[0].asString)
        // Registration also logs the user in, which sets the login status to 1.
        assertEquals(1, PreferenceUtil.loginStatus)
    }
}
