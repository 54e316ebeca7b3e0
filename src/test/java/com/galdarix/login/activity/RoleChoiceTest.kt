/*
 * Checks role choice in IdentityActivity. The phone is first marked as verified directly in the
 * stub store, a RegisterInfo carries the account fields into the activity's intent, and the roles
 * load asynchronously into a list. Submitting with no role is refused with a toast. Picking a row
 * by its label and submitting again registers the account, starts the staff home and stores the
 * chosen role on the server.
 */
package com.galdarix.login.activity

import com.galdarix.login.LoginScreens.binding
import com.galdarix.login.LoginScreens.forgetStarted
import com.galdarix.login.LoginScreens.lastToast
import com.galdarix.login.LoginScreens.started
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.login.bean.RegisterInfo
import com.galdarix.login.databinding.LoginActivityIdentityBinding
import com.galdarix.login.databinding.LoginCountryItemBinding
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** IdentityActivity lists the country's roles and registers the account with the chosen one. */
@RunWith(RobolectricTestRunner::class)
class RoleChoiceTest {

    @get:Rule
    val stubServer = StubServerRule()

    @Test
    fun chosenRoleRegistersTheAccountAndOpensTheStaffHome() {
        forgetStarted()
        val sent = stubServer.store().sendCode("+8613800000066") // the phone was verified on the register screen
        // Checking the issued code leaves the phone verified in the store, as the register screen
        // would have done.
        stubServer.store().checkCode("+8613800000066", sent.code)
        val info = RegisterInfo().apply {
            username = "hana"; fullName = "Hana Wu"; password = "Hana#2026"; confirmPassword = "Hana#2026"
            // countryId picks whose roles the screen lists.
            phone = "13800000066"; areaCode = "+86"; countryId = "86"
        }
        // createIntent only needs a context, so the login activity is built but never set up.
        val intent = IdentityActivity.createIntent(Robolectric.buildActivity(NewLoginActivity::class.java).get(), info)
        val roles = Robolectric.buildActivity(IdentityActivity::class.java, intent).setup().get()
        val screen = binding<LoginActivityIdentityBinding>(roles, "activityIdentityBinding")
        // Four roles are expected from the stub server's data for that country.
        assertTrue(waitUntil { (screen.rvIdent.adapter?.itemCount ?: 0) == 4 })
        // No row is selected yet, so submit is refused.
        screen.tvSubmit.performClick()
        assertEquals("Please select your role", lastToast())

        // Laying out the list creates its row views; role rows use the country item layout, so
        // that binding reads them.
        screen.rvIdent.measure(0, 0); screen.rvIdent.layout(0, 0, 1000, 2000)
        (0 until screen.rvIdent.childCount).map { LoginCountryItemBinding.bind(screen.rvIdent.getChildAt(it)) }
            .first { it.tvName.text.toString() == "Service engineer" }.itemLayout.performClick()
        screen.tvSubmit.performClick()
        started(".SMainActivity")
        assertTrue(roles.isFinishing)
        val user = stubServer.store().userByAccount("hana", "AAC")!!
        // The chosen role is stored as the first identity under "S100".
        assertEquals("SERVICE_ENGINEER", user.getAsJsonObject("identities").getAsJsonArray("S100")[0].asString)
        assertEquals("AAC", PreferenceUtil.sType)
    }
}
