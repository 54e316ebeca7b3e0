/*
 * Checks the language switch. From a loaded NewLoginActivity, the language row starts
 * SLanActivity, which lists the server's language packs. Choosing one stores its code and name in
 * PreferenceUtil and ends the open login screen. A new login screen then shows the chosen pack's
 * texts, with English for texts the pack lacks. The test sets the language preferences back to
 * English at the end.
 */
package com.galdarix.login.activity

import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.forgetStarted
import com.galdarix.login.LoginScreens.started
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.databinding.LoginActivityNewLoginBinding
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.databinding.ActivitySLanBinding
import com.galdarix.smart.manufacture.databinding.LanItemBinding
import com.galdarix.smart.manufacture.module.main.staff.SLanActivity
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The language packs from the server, the choice in SLanActivity, and the CHANGE_LAN broadcast. */
@RunWith(RobolectricTestRunner::class)
class LanguageChoiceTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Test
    fun choosingALanguageRelocalisesTheLoginScreen() {
        PreferenceUtil.agreePrivacy = true
        PreferenceUtil.localLan = "en"
        forgetStarted()
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val screen = binding<LoginActivityNewLoginBinding>(login, "loginBinding")
        // The button reading Login shows the English pack has loaded before the language row is
        // used.
        assertTrue(waitUntil { screen.btnLogin.text.toString() == "Login" })
        screen.llChangeLanguage.performClick()

        // started waits for SLanActivity to be launched, and the screen is built from that intent.
        val languages = Robolectric.buildActivity(SLanActivity::class.java, started(".SLanActivity")).setup().get()
        val list = binding<ActivitySLanBinding>(languages, "activityLanBinding").rvLan
        // Measured and laid out so that the RecyclerView, which is not attached to a window, binds
        // its rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { LanItemBinding.bind(list.getChildAt(it)) }
        assertEquals(listOf("English", "中文", "ไทย"), rows.map { it.lanTextView.text.toString() })
        // Row 1 is the 中文 entry.
        rows[1].rootLayout.performClick()
        assertEquals("zh", PreferenceUtil.localLan)
        assertEquals("中文", PreferenceUtil.localLanName)
        // Choosing a language ends the old screen, and waitUntil idles the looper until it is
        // destroyed.
        assertTrue("the open login screen is recreated", waitUntil { login.isDestroyed })

        val again = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val relocalised = binding<LoginActivityNewLoginBinding>(again, "loginBinding")
        // The new screen loads the zh pack, so the button reads 登录 once the pack arrives.
        assertTrue(waitUntil { relocalised.btnLogin.text.toString() == "登录" })
        assertEquals("中文", relocalised.tvLanguageName.text.toString())
        assertEquals("a text the zh pack lacks comes in English", "Remember password", relocalised.tvRemember.text.toString())
        // Resets both language preferences so later tests start in English with no stored name.
        PreferenceUtil.localLan = "en"
        PreferenceUtil.localLanName = ""
    }
}
