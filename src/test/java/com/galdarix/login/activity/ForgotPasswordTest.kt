/*
 * Walks both forgot-password routes of the staff login against the stub server. NewLoginActivity
 * starts ForgetActivity for a result, and its phone or email tab asks for a code. Asking opens
 * VerifyCodeDialogFragment, a WebView captcha whose JavaScript bridge the test calls directly to
 * report a solved check, after which the stub server records the code it sent. Entering that code
 * starts SetPwdActivity with the account's user code, and saving a matching new password returns
 * to NewLoginActivity. Each test sets the stub account's password back at its end.
 */
package com.galdarix.login.activity

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.webkit.WebView
import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.forgetStarted
import com.galdarix.login.LoginScreens.started
import com.galdarix.login.LoginScreens.lastToast
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.activity.staff.ForgetActivity
import com.galdarix.login.activity.staff.SetPwdActivity
import com.galdarix.login.databinding.LoginActivityForgetBinding
import com.galdarix.login.databinding.LoginActivityNewLoginBinding
import com.galdarix.login.databinding.LoginFragmentMailBinding
import com.galdarix.login.fragment.EmailFragment
import com.galdarix.login.databinding.LoginActivitySetpwdBinding
import com.galdarix.login.databinding.LoginFragmentPhoneBinding
import com.galdarix.login.fragment.PhoneFragment
import com.galdarix.login.util.verify.JsVerifyInterface
import com.galdarix.login.util.verify.VerifyCodeDialogFragment
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Forgot password by phone, ForgetActivity → code → SetPwdActivity → reset → back to login. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Test
    fun phoneCodeResetsThePasswordAndGoesBackToLogin() {
        // English is set so the toasts can be matched by their English text.
        PreferenceUtil.localLan = "en"
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // With SIM country my, the phone tab is expected to open on +60.
        shadowOf(telephony).setSimCountryIso("my")
        // Sets the account's starting password on the stub store; the end of the test checks that
        // it was replaced and then restores it.
        stubServer.store().userByAccount("bob", null)!!.addProperty("password", "Bob#2026")
        AppDb.getInstance().sUserDao().deleteUser() // nobody logged in: the tab takes the device's country
        PreferenceUtil.agreePrivacy = true
        // Clears earlier launches so the later started() calls only match screens from this test.
        forgetStarted()
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val loginScreen = binding<LoginActivityNewLoginBinding>(login, "loginBinding")
        assertTrue("the language pack arrives", waitUntil { loginScreen.btnLogin.text.toString() == "Login" })
        // The forgot-password link's start is only recorded, so ForgetActivity is built from the
        // recorded intent.
        loginScreen.tvFp.performClick()
        val forgetIntent = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals(ForgetActivity::class.java.name, forgetIntent.component!!.className)
        val forget = Robolectric.buildActivity(ForgetActivity::class.java, forgetIntent).setup().get()
        // Cleared again after ForgetActivity is built, so started() later finds SetPwdActivity
        // among this screen's own launches.
        forgetStarted()
        // The tabs are fragments that are not there straight after setup, so the test waits for
        // the phone tab before reading it.
        waitUntil { forget.supportFragmentManager.fragments.any { it is PhoneFragment } }
        val phoneTab = forget.supportFragmentManager.fragments.filterIsInstance<PhoneFragment>().first()
        val tab = binding<LoginFragmentPhoneBinding>(phoneTab, "binding")
        // The failure message is the code read before the wait began, because Kotlin evaluates
        // arguments left to right.
        assertTrue(tab.tvCn.text.toString(), waitUntil { tab.tvCn.text.toString() == "+60" })

        // Asking for a code with an empty number is refused locally with a toast, with no wait.
        tab.btnVerify.performClick()
        assertEquals("Enter your phone number", lastToast())
        tab.etPhone.setText("120000002")
        tab.btnVerify.performClick()
        // The captcha dialog is a child fragment of the phone tab, not of the activity.
        waitUntil { phoneTab.childFragmentManager.fragments.any { it is VerifyCodeDialogFragment } }
        val dialog = phoneTab.childFragmentManager.fragments.filterIsInstance<VerifyCodeDialogFragment>().single()
        // The dialog's root view holds the WebView as its first child, and the bridge object
        // registered on it is read through Robolectric's WebView shadow.
        val page = (dialog.requireView() as ViewGroup).getChildAt(0) as WebView
        val bridge = shadowOf(page).getJavascriptInterface("androidJsBridge") as JsVerifyInterface
        // Calling the bridge as the page's script would, with a solved result, lets the app go on
        // to request the code. The stub server records that code under the full number, calling
        // code included.
        bridge.getVerifyResult("""{"data":"captcha-solved","callback":"onVerified"}""")
        assertTrue(waitUntil { stubServer.lastCode("+60120000002") != null })
        // Closes the captcha page through the same bridge.
        bridge.closeWebView()

        // Picks a code that is sure to be wrong: 111111 if the real one is 000000, otherwise
        // 000000.
        tab.etVefy.setText(if (stubServer.lastCode("+60120000002") == "000000") "111111" else "000000")
        tab.tvNext.performClick()
        // The rejection arrives asynchronously, so the test waits for its toast.
        assertTrue(waitUntil { lastToast() == "The verification code is wrong or has expired" })
        tab.etVefy.setText(stubServer.lastCode("+60120000002"))
        tab.tvNext.performClick()
        // started returns the intent so its extras can be checked and the screen built from it.
        val next = started(".SetPwdActivity")
        // log_id carries the account's user code, which here equals the login name.
        assertEquals("the account's user code", "bob", next.getStringExtra("log_id"))

        val setPwd = Robolectric.buildActivity(SetPwdActivity::class.java, next).setup().get()
        val form = binding<LoginActivitySetpwdBinding>(setPwd, "binding")
        // An empty form is refused locally, so its toast is there without waiting.
        form.finishButton.performClick()
        assertEquals("Please enter your password", lastToast())
        form.newPasswordInput.setText("Bob#2027")
        form.confirmPasswordInput.setText("Bob#2028")
        form.finishButton.performClick()
        assertEquals("The passwords entered did not match", lastToast())
        form.confirmPasswordInput.setText("Bob#2027")
        form.finishButton.performClick()
        // A successful reset leads back to the login screen.
        started(".NewLoginActivity")
        assertEquals("Bob#2027", stubServer.store().userByAccount("bob", null)!!.get("password").asString)
        // No staff token is kept after a reset.
        assertEquals("", PreferenceUtil.suserToken)
        // Puts the stub account's password back to its starting value.
        stubServer.store().userByAccount("bob", null)!!.addProperty("password", "Bob#2026")
    }

    @Test
    fun emailCodeResetsThePasswordToo() {
        PreferenceUtil.localLan = "en"
        PreferenceUtil.agreePrivacy = true
        // Sets the account's starting password on the stub store, which the test restores at its
        // end.
        stubServer.store().userByAccount("dave", null)!!.addProperty("password", "Dave#2026")
        forgetStarted()
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val loginScreen = binding<LoginActivityNewLoginBinding>(login, "loginBinding")
        assertTrue(waitUntil { loginScreen.btnLogin.text.toString() == "Login" })
        loginScreen.tvFp.performClick()
        // The recorded intent is used as it is; the phone test already checked that it targets
        // ForgetActivity.
        val forget = Robolectric.buildActivity(ForgetActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent).setup().get()
        forgetStarted()
        // Page 1 of the ViewPager is the email tab, and moving there makes EmailFragment appear.
        binding<LoginActivityForgetBinding>(forget, "binding").forgetVp.currentItem = 1
        waitUntil { forget.supportFragmentManager.fragments.any { it is EmailFragment } }
        val mailTab = forget.supportFragmentManager.fragments.filterIsInstance<EmailFragment>().first()
        val tab = binding<LoginFragmentMailBinding>(mailTab, "binding")

        tab.btnVerify.performClick()
        assertEquals("Please enter your e-mail address", lastToast())
        tab.etMail.setText("dave@example.com")
        tab.btnVerify.performClick()
        waitUntil { mailTab.childFragmentManager.fragments.any { it is VerifyCodeDialogFragment } }
        val dialog = mailTab.childFragmentManager.fragments.filterIsInstance<VerifyCodeDialogFragment>().single()
        val bridge = shadowOf((dialog.requireView() as ViewGroup).getChildAt(0) as WebView)
            .getJavascriptInterface("androidJsBridge") as JsVerifyInterface
        bridge.getVerifyResult("""{"data":"captcha-solved","callback":"onVerified"}""")
        // Email codes are recorded under the address itself.
        assertTrue(waitUntil { stubServer.lastCode("dave@example.com") != null })
        bridge.closeWebView()
        // This route only tries the right code.
        tab.etVerycode.setText(stubServer.lastCode("dave@example.com"))
        tab.tvNext.performClick()

        // SetPwdActivity is built from the intent that started() finds.
        val setPwd = Robolectric.buildActivity(SetPwdActivity::class.java, started(".SetPwdActivity")).setup().get()
        val form = binding<LoginActivitySetpwdBinding>(setPwd, "binding")
        form.newPasswordInput.setText("Dave#2027")
        form.confirmPasswordInput.setText("Dave#2027")
        form.finishButton.performClick()
        started(".NewLoginActivity")
        assertEquals("Dave#2027", stubServer.store().userByAccount("dave", null)!!.get("password").asString)
        // Sets the stub password back to its starting value.
        stubServer.store().userByAccount("dave", null)!!.addProperty("password", "Dave#2026")
    }
}
