/*
 * Covers registration in NewLoginActivity's register mode. The helper toggles between the login
 * and register view groups, asks for a code through the captcha dialog's JavaScript bridge, and
 * waits until the stub server has issued that code. The first test enters the code, fills in
 * RegisterBaseInfoActivity, checks the stored staff account and then logs in with it. The second
 * checks that a wrong code starts nothing and that the base info form refuses an empty ID and
 * unequal passwords. Every activity after the first is built from the intent the previous one
 * started.
 */
package com.galdarix.login.activity

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.galdarix.baselib.utils.FastClickUtils
import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.forgetStarted
import com.galdarix.login.LoginScreens.started
import com.galdarix.login.LoginScreens.lastToast
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.databinding.LoginActivityNewLoginBinding
import com.galdarix.login.databinding.LoginActivityRegisterBaseInfoBinding
import com.galdarix.login.util.verify.JsVerifyInterface
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 5 and 6: registration by phone with the captcha page's code, then the base info, logged in as staff. */
@RunWith(RobolectricTestRunner::class)
class RegisterByPhoneTest {

    /**
     * Each test gets a fresh rule instance; its store and lastCode(...) show what the app asked of
     * the server.
     */
    @get:Rule
    val stubServer = StubServerRule()

    /** Opens the login screen in its register mode and gets a code through the captcha dialog, as its page does. */
    private fun registerScreenWithCode(phone: String): Pair<NewLoginActivity, LoginActivityNewLoginBinding> {
        // Consent and English are set before the screen opens, since the texts asserted below are
        // the English ones.
        PreferenceUtil.agreePrivacy = true
        PreferenceUtil.localLan = "en"
        forgetStarted()
        // the register button's double-tap guard keeps the last tap's time, which an earlier test's clock set
        FastClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        val activity = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val screen = binding<LoginActivityNewLoginBinding>(activity, "loginBinding")
        // Waits for the English label and for a calling code from the server, which the code key
        // below needs.
        assertTrue(waitUntil { screen.btnLogin.text.toString() == "Login" && screen.tvCountryCode.text.isNotEmpty() })
        // The login group and the register group, which the mode switch shows and hides as wholes.
        val login = listOf(screen.etUser, screen.etPwd, screen.imgEyes, screen.tvFp, screen.llRemember, screen.btnLogin)
        val register = listOf(screen.llCountryCode, screen.etRegisterUser, screen.etRegisterCode, screen.btnGetCode, screen.btnRegister)
        assertTrue("No account? Register now", screen.tvNoAccount.isShown && screen.tvRegister.isShown)
        assertTrue(login.all { it.isShown } && register.none { it.isShown })
        // The first tap shows the register group and hides the login group, and the second tap
        // reverses it; the third tap below leaves register mode on for the rest.
        screen.tvRegister.performClick()
        assertTrue(screen.tvRegister.isShown && register.all { it.isShown } && login.none { it.isShown })
        assertEquals("Log in now", screen.tvRegister.text.toString())
        screen.tvRegister.performClick()
        assertTrue(login.all { it.isShown } && register.none { it.isShown })
        assertEquals("Register now", screen.tvRegister.text.toString())
        screen.tvRegister.performClick()
        // With the phone empty, the tap only shows a toast.
        screen.btnGetCode.performClick()
        assertEquals("Please enter your phone number", lastToast())

        screen.etRegisterUser.setText(phone)
        screen.btnGetCode.performClick()
        // The result is not asserted; single() on the next line fails if there is no dialog or
        // more than one.
        waitUntil { activity.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<com.galdarix.login.util.verify.VerifyCodeDialogFragment>().single()
        // The dialog's root view is either the WebView itself or a group holding it as its first
        // child.
        val page = (dialog.requireView() as? WebView) ?: (dialog.requireView() as ViewGroup).getChildAt(0) as WebView
        // The page reaches the app through this named interface, so calling its methods does what
        // the captcha page's script would.
        val bridge = shadowOf(page).getJavascriptInterface("androidJsBridge") as JsVerifyInterface
        // The JSON carries a data value and the name of the callback to run.
        bridge.getVerifyResult("""{"data":"captcha-solved","callback":"onVerified"}""")
        // The server files the code under the shown calling code joined to the number, for example
        // "+86" followed by "13800000077".
        assertTrue("the server sends the code", waitUntil { stubServer.lastCode(screen.tvCountryCode.text.toString() + phone) != null })
        // Closing the page ends the dialog; the countdown then disables the button, which the next
        // line waits for.
        bridge.closeWebView()
        assertTrue(waitUntil { !screen.btnGetCode.isEnabled })
        // The screen is handed back in register mode, with a code issued and the button counting
        // down.
        return activity to screen
    }

    @Test
    fun newPhoneRegistersAndOpensTheStaffHome() {
        val phone = "13800000077"
        val (_, screen) = registerScreenWithCode(phone)
        // "+86" matches the calling code shown while the helper ran, so this reads the code it
        // received.
        screen.etRegisterCode.setText(stubServer.lastCode("+86$phone"))
        screen.cbAgree.isChecked = true
        screen.btnRegister.performClick()
        // started(...) returns the intent it checked, and that intent builds the next screen.
        val next = started(".RegisterBaseInfoActivity")

        val baseInfo = Robolectric.buildActivity(RegisterBaseInfoActivity::class.java, next).setup().get()
        val form = binding<LoginActivityRegisterBaseInfoBinding>(baseInfo, "binding")
        form.etUserId.setText("erin")
        form.etName.setText("Erin Lim")
        form.etEmail.setText("erin@example.com")
        form.etPassword.setText("Erin#2026")
        form.etConfirmPassword.setText("Erin#2026")
        form.tvNextStep.performClick()
        // The form finishes once the server accepts the account.
        assertTrue(waitUntil { baseInfo.isFinishing })
        assertEquals("AAC", PreferenceUtil.sType)
        // A lookup by phone, limited to type "AAC", finds the account carrying the ID typed in.
        assertEquals("erin", stubServer.store().userByAccount(phone, "AAC")!!.get("username").asString)
        started(".SMainActivity")

        // Blanked so that the token checked below can only come from this login.
        PreferenceUtil.suserToken = ""
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val loginScreen = binding<LoginActivityNewLoginBinding>(login, "loginBinding")
        assertTrue(waitUntil { loginScreen.btnLogin.text.toString() == "Login" })
        loginScreen.etUser.setText("erin")
        loginScreen.etPwd.setText("Erin#2026")
        loginScreen.cbAgree.isChecked = true
        loginScreen.btnLogin.performClick()
        assertTrue("the new account logs in", waitUntil { login.isFinishing })
        // The saved staff token must open a session on the stub server whose user is the new
        // account.
        assertEquals(stubServer.store().userByAccount("erin", "AAC")!!.get("id").asString,
            stubServer.store().session(PreferenceUtil.suserToken)!!.userId)
        started(".SMainActivity")
    }

    @Test
    fun wrongCodeAndMismatchedPasswordsAreRefused() {
        val phone = "13800000078"
        val (activity, screen) = registerScreenWithCode(phone)
        // Uses "000000" unless that happens to be the issued code, in which case "999999", so the
        // entered code is always wrong.
        screen.etRegisterCode.setText("000000".takeIf { it != stubServer.lastCode("+86$phone") } ?: "999999")
        screen.cbAgree.isChecked = true
        screen.btnRegister.performClick()
        assertTrue(waitUntil { lastToast() == "The verification code is wrong or has expired" })
        // After the refusal, no activity has been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // The form is opened directly with only phone and area code, since the wrong code never
        // leads there.
        val info = com.galdarix.login.bean.RegisterInfo().also { it.phone = phone; it.areaCode = "+86" }
        val baseInfo = Robolectric.buildActivity(RegisterBaseInfoActivity::class.java,
            RegisterBaseInfoActivity.newIntent(activity, info)).setup().get()
        val form = binding<LoginActivityRegisterBaseInfoBinding>(baseInfo, "binding")
        // With every field empty, the user ID is the first field refused.
        form.tvNextStep.performClick()
        assertEquals("Please enter a user ID", lastToast())
        form.etUserId.setText("frank")
        form.etName.setText("Frank Lee")
        form.etPassword.setText("Frank#2026")
        // The confirmation differs by one character and email is left empty; the toast that comes
        // back is the mismatch one.
        form.etConfirmPassword.setText("Frank#2027")
        form.tvNextStep.performClick()
        assertEquals("The passwords differ, please enter them again", lastToast())
        assertFalse(baseInfo.isFinishing)
        // No account exists for the phone after both refusals.
        assertNull(stubServer.store().userByAccount(phone, null))
    }

}
