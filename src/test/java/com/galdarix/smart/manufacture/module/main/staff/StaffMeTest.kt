/*
 * Exercises the staff Me tab in Robolectric against a stub server. Each test calls me(), which
 * builds SMainActivity, selects the Me tab and idles the main looper until the profile has
 * arrived. It then clicks rows and checks views, PreferenceUtil, the local user row, the stub
 * store and the resulting intents or dialogs. The @Before order matters: the store lists are
 * copied first, so later edits to versions, read state or identities are undone by restore() in
 * @After. Preferences and the started mini-apps are process-wide, so the setup overwrites the
 * session keys and clears the launch list instead of restoring them.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.Manifest
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.module.main.staff.StaffSession.await
import com.galdarix.smart.manufacture.module.main.staff.StaffSession.settle
import com.galdarix.smart.manufacture.module.main.staff.StaffSession.startedApps
import com.galdarix.smart.manufacture.module.mine.IdentityListActivity
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver
import com.galdarix.testsupport.StubServerRule
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 19–25: the staff "Me" tab SMineFragment against the stub server, after a staff login. */
@RunWith(RobolectricTestRunner::class)
class StaffMeTest {

    /**
     * The rule holds the store, tokens and answers the app reaches in these tests; JUnit builds a
     * new test instance, and so a new rule, for each test.
     */
    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Lateinit because the undo function exists only once keep has copied the lists in session().
     */
    private lateinit var restore: () -> Unit

    @Before
    fun session() {
        // Must run first: the copies are taken before publishVersion and setRead below change the
        // store, so restore() puts back the untouched lists, including identities a test adds to
        // the user.
        restore = StaffSession.keep(stubServer, "versions", "users", "announcements")
        // Signs in as user 10001 with sales organisation S100; the id, login name and code set
        // here are what later assertions and the mini-app query check against.
        StaffSession.login(stubServer, "alice", "10001", "S100", "Alice Tan")
        // With 1.0.0 served, the profile test expects the red dot hidden; the version test
        // republishes 2.3.2 before opening the tab.
        StaffSession.publishVersion(stubServer, "1.0.0", false)
        // The read state of announcement 501 is set the same way at the start of every test.
        StaffSession.setRead(stubServer, 501, "10001", true)
        // The launch list is shared across the JVM; clearing it lets single() in the role test see
        // only that test's launch.
        StaffSession.clearStartedApps()
    }

    @After
    fun putBack() {
        // Only the store lists are put back; PreferenceUtil and the local database keep whatever
        // the test left.
        restore()
    }

    /** Opens the shell, goes to the Me tab and waits for the profile. */
    private fun me(): Pair<SMainActivity, SMineFragment> {
        // setup() runs create through resume, but the tabs and the profile arrive through posted
        // work and server answers, hence the waits.
        val activity = Robolectric.buildActivity(SMainActivity::class.java).setup().get()
        await("the Me tab") { activity.supportFragmentManager.fragments.any { it is SMineFragment } }
        // Index 1 is the tab whose fragment the next line looks up; single() fails if there is
        // none or more than one.
        activity.requireViewById<com.ashokvarma.bottomnavigation.BottomNavigationBar>(R.id.bottomNavigationBar).selectTab(1)
        val mine = activity.supportFragmentManager.fragments.filterIsInstance<SMineFragment>().single()
        // The list check keeps the helper from returning while the fragment's list is still empty
        // after the organisation text has loaded.
        await("the profile") { text(mine, R.id.tv_sales_organization).endsWith(")") && mine.list.isNotEmpty() } // "name(code)" once loaded
        return activity to mine
    }

    private fun text(mine: SMineFragment, id: Int) = mine.requireView().requireViewById<TextView>(id).text.toString()

    private fun click(mine: SMineFragment, id: Int) = mine.requireView().requireViewById<View>(id).performClick()

    /**
     * Reads a field of user 10001 straight from the stub store as a string, bypassing the app; a
     * missing user or field makes the call throw.
     */
    private fun stored(field: String) = stubServer.store().userById("10001").get(field).asString

    @Test
    fun profileShowsTheServersDetailsAndRewritesTheLocalUser() {
        val (_, mine) = me()
        assertEquals("Alice Tan", text(mine, R.id.tv_name))
        assertEquals("alice", text(mine, R.id.tv_employee_id))
        assertEquals("13800000001", text(mine, R.id.tv_phone_number))
        assertEquals("alice@example.com", text(mine, R.id.tv_mail))
        assertEquals("China", text(mine, R.id.tv_country_id))
        // The organisation is shown as its name followed by its code in parentheses.
        assertEquals("China East Sales(S100)", text(mine, R.id.tv_sales_organization))
        assertEquals("Sales manager", text(mine, R.id.tv_identity))
        assertEquals("+86 400 000 0000", text(mine, R.id.tv_hotline))
        // Loading the profile also rewrites the local user row and two identity preferences from
        // the server's answer.
        val local = AppDb.getInstance().sUserDao().currentUser
        assertEquals(listOf("10001", "Alice Tan", "13800000001", "alice@example.com"), listOf(local.userId, local.fullName, local.phone, local.email))
        assertEquals("Sales manager", PreferenceUtil.identityName)
        assertEquals("internal", PreferenceUtil.sIdType)
        // Hidden under the baseline of version 1.0.0 and announcement 501 read.
        assertEquals(View.GONE, mine.requireView().requireViewById<View>(R.id.tv_red).visibility)
    }

    @Test
    fun switchingTheSalesOrganisationReloadsProfileAndMenu() {
        val (activity, mine) = me()
        // The code row opens an AlertDialog picker whose items use the same name(code) form.
        click(mine, R.id.tv_code)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("China East Sales(S100)", "China East Service(S200)"),
            (0 until picker.listView.adapter.count).map { picker.listView.adapter.getItem(it).toString() })
        assertEquals(listOf("OK", "Cancel"), listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { picker.getButton(it).text.toString() })
        // Position 1 is S200; OK is then pressed to apply the choice.
        picker.listView.performItemClick(null, 1, 1L)
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The reload is asynchronous, so the text is awaited before saleCode and the identity are
        // checked.
        await("the S200 profile") { text(mine, R.id.tv_sales_organization) == "China East Service(S200)" }
        assertEquals("S200", PreferenceUtil.saleCode)
        assertEquals("Service engineer", text(mine, R.id.tv_identity))
        // The server's default organisation changes through its own request, so it is awaited too.
        await("the new default on the server") { stored("defaultSalesOrgCode") == "S200" }
        // Switching also reloads the home tab's menu; for S200 it holds exactly these two titles
        // in this order.
        val home = activity.supportFragmentManager.fragments.filterIsInstance<SHomeFragment>().single()
        await("the menu of S200") { home.appAdapter.data.map { it.title } == listOf("Attendance", "Reports") }
    }

    @Test
    fun moreThanTwoIdentitiesOpenTheirList_twoOrFewerDoNot() {
        val (activity, mine) = me()
        // With one identity the row starts no screen.
        click(mine, R.id.rl_4)
        assertNull("one identity: nothing to list", shadowOf(activity).nextStartedActivity)

        // Writes three identities under S100 straight into the store; keep("users") undoes this
        // after the test.
        stubServer.store().userById("10001").getAsJsonObject("identities").add("S100",
            JsonArray().apply { add("SALES_MANAGER"); add("SERVICE_ENGINEER"); add("DEALER_ADMIN") })
        // Calling onResume directly makes the fragment fetch the profile again without being
        // recreated.
        mine.onResume()
        // The icon turning visible is the sign that the new identities have arrived.
        await("three identities") { mine.requireView().requireViewById<View>(R.id.iv_identity).visibility == View.VISIBLE }
        // The row shows only two of the three names, joined by a newline, while the list screen
        // below shows all three.
        assertEquals("Sales manager\nService engineer", text(mine, R.id.tv_identity))
        click(mine, R.id.rl_4)
        val next = shadowOf(activity).nextStartedActivity
        // Built from the intent the row started, so it gets the extras the fragment put there;
        // settle then lets its data arrive.
        val list = Robolectric.buildActivity(IdentityListActivity::class.java, next).setup().get()
        settle(200)
        assertTrue(StaffSession.texts(list.window.decorView).containsAll(listOf("Sales manager", "Service engineer", "Dealer administrator")))
    }

    @Test
    fun versionRowOpensVerActivityWhoseUpdateOpensTheDownloadUrl_upToDateHidesUpdate() {
        // Republished before me(), so the tab's first version check already sees 2.3.2 and the red
        // dot appears.
        StaffSession.publishVersion(stubServer, "2.3.2", false)
        val (activity, mine) = me()
        await("the red dot") { mine.requireView().requireViewById<View>(R.id.tv_red).visibility == View.VISIBLE }
        click(mine, R.id.rl_update)
        val ver = Robolectric.buildActivity(VerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        ver.requireViewById<View>(R.id.tv_update).performClick()
        // The dialog's tv_upt opens the download page as an ACTION_VIEW intent.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_upt).performClick()
        val browser = shadowOf(ver).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://app.example/download.html", browser.dataString)

        // An empty "version" extra is the case in which the update button is hidden.
        val upToDate = Robolectric.buildActivity(VerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VerActivity::class.java).putExtra("version", "")).setup().get()
        assertEquals(View.GONE, upToDate.requireViewById<View>(R.id.tv_update).visibility)
    }

    @Test
    fun locationRefusedShowsWhyItIsNeeded_cancelClosesIt() {
        // Both location permissions are denied before the tab opens.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (activity, mine) = me()
        click(mine, R.id.rl_loc)
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric records the request but answers nothing, so the denial is delivered by hand,
        // one DENIED per requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        settle(200)
        // The refusal shows a DialogDriver explaining why location is needed; its tvBack closes
        // it.
        val reason = ShadowDialog.getLatestDialog() as DialogDriver
        assertTrue(reason.isShowing)
        reason.tvBack!!.performClick()
        settle(200)
        // Checks every dialog shown so far, so any DialogDriver still showing fails the test.
        assertTrue(ShadowDialog.getShownDialogs().none { it is DialogDriver && it.isShowing })
    }

    @Test
    fun hotlineOpensTheDialerWithTheNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        val (activity, mine) = me()
        click(mine, R.id.rl_9)
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Call: +86 400 000 0000", sheet.requireViewById<TextView>(R.id.tv_tel).text.toString())
        sheet.requireViewById<View>(R.id.tv_tel).performClick()
        settle(200)
        // ACTION_DIAL with a tel: URI of the same number, spaces kept.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+86 400 000 0000", dial.dataString)
    }

    @Test
    fun applyForARoleOpensTheRoleMiniApp() {
        val (_, mine) = me()
        click(mine, R.id.rl_register)
        // single() relies on the launch list cleared in @Before.
        val role = startedApps().single()
        assertEquals("MPAAS_APP_ID", role.first)
        // The query starts with token, app id, language, user id and login name taken from the
        // login; only the prefix is checked, so more parameters may follow.
        assertTrue(role.second.getString("query")!!.startsWith("token=${PreferenceUtil.suserToken}&appId=MPAAS_APP_ID&lang=en&userId=10001&userName=alice"))
    }
}
