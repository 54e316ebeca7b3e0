/*
 * Covers the region server choice and the privacy consent on NewLoginActivity. openLogin sets
 * English, builds the screen and waits for the language pack. The first test clears the stored
 * region and lets the SIM country pick one from the stub server's region list. It then chooses
 * another region in DomainNameListActivity and hands that result back by hand. The second test
 * starts without consent and checks that the dialog blocks registering until the user agrees.
 */
package com.galdarix.login.activity

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.R
import com.galdarix.login.databinding.ActivityDomainNameBinding
import com.galdarix.login.databinding.ItemDomainNameListBinding
import com.galdarix.login.databinding.LoginActivityNewLoginBinding
import com.galdarix.mainlib.app.MainPathConst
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 3 and 5: the region server NewLoginActivity picks and DomainNameListActivity changes; the privacy consent. */
@RunWith(RobolectricTestRunner::class)
class LoginRegionAndConsentTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Callers set agreePrivacy first; when it is false, the consent dialog is already showing by
     * the time this returns.
     */
    private fun openLogin(): Pair<NewLoginActivity, LoginActivityNewLoginBinding> {
        PreferenceUtil.localLan = "en"
        val activity = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val screen = binding<LoginActivityNewLoginBinding>(activity, "loginBinding")
        assertTrue("the language pack arrives", waitUntil { screen.btnLogin.text.toString() == "Login" })
        return activity to screen
    }

    @Test
    fun regionComesFromTheDeviceCountryAndTheRegionList() {
        PreferenceUtil.agreePrivacy = true
        assertEquals(stubServer.baseUrl(), MainPathConst.baseUrl) // the process's API base was fixed at its first read
        // Emptying both region values makes the screen choose a region afresh.
        PreferenceUtil.domainName = ""
        PreferenceUtil.domainCountryName = ""
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setSimCountryIso("my")
        val (login, screen) = openLogin()
        // The region name is saved only after the server's answer, hence the wait; a SIM from my
        // maps to Asia Pacific.
        assertTrue(waitUntil { PreferenceUtil.domainCountryName == "Asia Pacific" })
        // The domain saved with the region is the stub server's domain.
        assertEquals(stubServer.domainName(), PreferenceUtil.domainName)
        assertEquals("Asia Pacific", screen.tvSelectCountry.text.toString())

        screen.llCountry.performClick()
        val pick = shadowOf(login).nextStartedActivityForResult
        assertEquals(DomainNameListActivity::class.java.name, pick.intent.component!!.className)
        val list = Robolectric.buildActivity(DomainNameListActivity::class.java, pick.intent).setup().get()
        val rows = binding<ActivityDomainNameBinding>(list, "domainNameBinding").rvDomainName
        // The stub server's region list has two entries.
        assertTrue(waitUntil { (rows.adapter?.itemCount ?: 0) == 2 })
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        val europe = (0 until rows.childCount).map { ItemDomainNameListBinding.bind(rows.getChildAt(it)) }
            .first { row -> row.tvLan.text.toString() == "Europe" }
        europe.rlLan.performClick()
        assertTrue(list.isFinishing)
        // The list screen saves the choice itself before finishing, and the login screen only
        // updates its label from the result.
        assertEquals("Europe", PreferenceUtil.domainCountryName)
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        assertEquals("Europe", screen.tvSelectCountry.text.toString())
        // Sets the domain back to the stub server's value for whatever runs next.
        PreferenceUtil.domainName = stubServer.domainName()
    }

    @Test
    fun privacyDialogShowsUntilTheUserAgrees() {
        // Without consent, the dialog appears as soon as the screen opens.
        PreferenceUtil.agreePrivacy = false
        val (_, screen) = openLogin()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("shown on first display", dialog.isShowing)
        // tv_back declines: the dialog closes and consent stays false.
        dialog.findViewById<TextView>(R.id.tv_back)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(PreferenceUtil.agreePrivacy!!)

        assertTrue("the switch to register mode shows", screen.tvRegister.isShown)
        screen.tvRegister.performClick()
        screen.etRegisterUser.setText("120000099")
        screen.etRegisterCode.setText("123456")
        // With consent still false, pressing register brings the same dialog back instead of
        // registering.
        screen.btnRegister.performClick()
        assertTrue("register asks for consent", dialog.isShowing)
        // tv_stay agrees: consent is stored and the screen's agreement box gets ticked.
        dialog.findViewById<TextView>(R.id.tv_stay)!!.performClick()
        assertTrue(PreferenceUtil.agreePrivacy!!)
        assertTrue(screen.cbAgree.isChecked)
    }
}
