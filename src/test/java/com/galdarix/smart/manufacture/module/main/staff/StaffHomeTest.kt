/*
 * Tests the staff shell SMainActivity and its SHomeFragment against the stub server. It covers the
 * startup fetches (RSA key, crash-device models, version badge), the back-to-exit toast, the
 * dashboard previews, must-read notices, the update dialog and the mini-app launches. Before each
 * test, session() calls StaffSession.keep for the "versions" and "announcements" lists and stores
 * the function it returns in restore, which putBack() runs afterwards. It then logs in alice
 * (10001, S100), publishes 1.0.0 as not forced, marks notice 501 read and clears the recorded app
 * starts. start() returns only once the home grid has data, so the helpers below can read the home
 * views straight away.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import com.alipay.android.phone.scancode.export.adapter.ScanInputActivity
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.dialog.UpdateInfoDialog
import com.galdarix.smart.manufacture.module.common.JsWebViewActivity
import com.galdarix.smart.manufacture.module.main.staff.StaffSession.await
import com.galdarix.smart.manufacture.module.main.staff.StaffSession.settle
import com.galdarix.smart.manufacture.module.main.staff.StaffSession.startedApps
import com.galdarix.smart.manufacture.widget.NoViewPager
import com.galdarix.smart.manufacture.widget.dialog.DialogAn
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver
import com.galdarix.testsupport.StubServerRule
import com.google.gson.JsonObject
import com.mpaas.nebula.adapter.api.MPTinyHelper
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Jobs 14–18: the staff shell SMainActivity and its home SHomeFragment against the stub server, after a staff login. */
@RunWith(RobolectricTestRunner::class)
class StaffHomeTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Set in session() before every test and run by putBack(), so putBack() always has a value to
     * call.
     */
    private lateinit var restore: () -> Unit

    @Before
    fun session() {
        restore = StaffSession.keep(stubServer, "versions", "announcements")
        StaffSession.login(stubServer, "alice", "10001", "S100", "Alice Tan")
        StaffSession.publishVersion(stubServer, "1.0.0", false)
        StaffSession.setRead(stubServer, 501, "10001", true)
        StaffSession.clearStartedApps()
    }

    @After
    fun putBack() {
        restore()
    }

    private fun start(intent: Intent? = null): SMainActivity {
        val activity = Robolectric.buildActivity(SMainActivity::class.java, intent).setup().get()
        // The condition is true only when an SHomeFragment exists and its appAdapter holds items,
        // so callers never see an empty grid from before the server replied.
        await("the home's app grid") { activity.supportFragmentManager.fragments.any { it is SHomeFragment && it.appAdapter.data.isNotEmpty() } }
        return activity
    }

    /**
     * single() throws unless exactly one SHomeFragment is attached, so a second home instance
     * would fail the test.
     */
    private fun home(activity: SMainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<SHomeFragment>().single()

    /**
     * requireViewById throws when the id is not in the home's layout, which turns a missing view
     * into a clear failure instead of a null.
     */
    private fun <T : View> SMainActivity.view(id: Int): T = home(this).requireView().requireViewById<T>(id)

    /** The text shown in a view, or null while it is hidden or still empty. */
    private fun text(activity: SMainActivity, id: Int) = activity.view<TextView>(id).let { if (it.isShown && it.text.isNotBlank()) it.text.toString() else null }

    private fun clickRow(activity: SMainActivity, listId: Int, position: Int) {
        val list = activity.view<RecyclerView>(listId)
        // findViewHolderForAdapterPosition returns null until the row has been laid out and bound,
        // so the click waits for that.
        await("row $position of the list") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Null while no UpdateInfoDialog is attached to the home's child fragment manager under that
     * tag.
     */
    private fun updateDialog(activity: SMainActivity) =
        home(activity).childFragmentManager.findFragmentByTag("UpdateInfoDialog") as UpdateInfoDialog?

    private fun shownNotices() = ShadowDialog.getShownDialogs().filter { it is DialogAn && it.isShowing }

    /**
     * Reads the "query" string from the launch Bundle and fails right away if the launch did not
     * include one.
     */
    private fun query(app: Pair<String, android.os.Bundle>) = app.second.getString("query")!!

    @Test
    fun shellShowsHomeAndMeStoresKeyAndDeviceModelsAndBadgesANewerVersion() {
        // Publishing 2.3.2 over the session's 1.0.0 creates a newer version, which the Me tab's
        // badge (tb) must show.
        StaffSession.publishVersion(stubServer, "2.3.2", false)
        val activity = start()
        // The stored key must equal the store's Base64 public key exactly, and the models are
        // compared as the same comma-joined string.
        await("the RSA public key") { PreferenceUtil.getPrivatePairData() == stubServer.store().publicKeyBase64() }
        await("the crash-device models") { PreferenceUtil.CRASH_DEVICE_MODEL == "SM-A146P,CPH2565" }
        await("the red badge on Me") { !activity.tb.isHidden }
        assertTrue(StaffSession.texts(activity.requireViewById<View>(R.id.bottomNavigationBar)).containsAll(listOf("Home", "Me")))

        // Tab 1 is Me, and selecting it must move the NoViewPager to page 1, so tab indexes and
        // pages stay in step.
        activity.requireViewById<BottomNavigationBar>(R.id.bottomNavigationBar).selectTab(1)
        assertEquals(1, activity.requireViewById<NoViewPager>(R.id.mViewPager).currentItem)

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)) // a device up for more than 2 s
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse("the first back only warns (a second within 2 s ends the process)", activity.isFinishing)
    }

    @Test
    fun firstLaunchWithoutStoredLanguage_exitToastUsesTheLanguageLoadedLater() {
        // With the stored language file deleted, the toast's English text can only come from
        // language data fetched during startup.
        java.io.File(com.galdarix.mainlib.utils.LanguageSaveUtils.languageFilePath).delete()
        val activity = start() // the pages are built once the language data has arrived
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("Press back again to exit", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun branches_noNewerVersionNoBadge_notificationsOffPrompt_mpaasIdOpensItsMiniApp() {
        val application = RuntimeEnvironment.getApplication()
        // Turning notifications off should bring up a DialogDriver prompt that cannot be
        // dismissed; its stay button opens the app notification settings.
        shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        // The mpaasId extra should launch its mini-app once the shell has started.
        val activity = start(Intent(application, SMainActivity::class.java).putExtra("mpaasId", "2021000000000001"))
        settle()
        assertTrue("an up-to-date app shows no badge", activity.tb.isHidden)

        val prompt = ShadowDialog.getShownDialogs().filterIsInstance<DialogDriver>().single()
        assertFalse(shadowOf(prompt).isCancelable)
        prompt.tvStay!!.performClick()
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivityForResult.intent.action)

        // The launch query must begin with token, appId, lang and userId in that order.
        // salesOrgCode=S100 sits between other parameters, so it has an & on both sides.
        await("the mini-app of the mpaasId extra") { startedApps().any { it.first == "YOUR_MPAAS_APP_ID" } }
        val started = startedApps().single { it.first == "YOUR_MPAAS_APP_ID" }
        assertTrue(query(started).startsWith("token=${PreferenceUtil.suserToken}&appId=YOUR_MPAAS_APP_ID&lang=en&userId=10001"))
        assertTrue(query(started).contains("&salesOrgCode=S100&"))
    }

    @Test
    fun dashboardShowsBannersAppsMessagesTodosAndApprovals_menuAppReloadsTheGrid() {
        val activity = start()
        val home = home(activity)
        // For sales org S100 the grid shows Attendance and Orders, in that order.
        assertEquals(listOf("Attendance", "Orders"), home.appAdapter.data.map { it.title })
        await("the previews") { text(activity, R.id.tv_approve_more) != null && text(activity, R.id.tv_todo_more) != null && text(activity, R.id.tv_an_more) != null }
        assertEquals("1 New", text(activity, R.id.tv_todo_more))
        assertEquals("1 New", text(activity, R.id.tv_approve_more))
        assertEquals("502 and, by its userList, 505", "2 New", text(activity, R.id.tv_an_more))
        val shown = StaffSession.texts(home.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Confirm December stock count", "Year-end maintenance window", "[Bob Lim]bob")))
        // One indicator child and a banner realCount of 1 both mean the home got exactly one
        // banner.
        assertEquals(1, home.requireView().requireViewById<View>(R.id.indicator_layout).let { (it as android.view.ViewGroup).childCount })
        assertEquals(1, home.requireView().requireViewById<com.youth.banner.Banner<*, *>>(R.id.banner).adapter.realCount)

        // After saleCode changes, the "menuApp" event makes the home load the grid again, this
        // time for S200.
        PreferenceUtil.saleCode = "S200"
        EventBus.getDefault().post("menuApp")
        await("the grid of S200") { home.appAdapter.data.map { it.title } == listOf("Attendance", "Reports") }
    }

    @Test
    fun branches_noApprovalsHidesItsCount_moreThan99UnreadShows99Plus() {
        val announcements = stubServer.store().list("announcements")
        // Adds 150 notices for S300 with ids 9001 to 9150, each with an empty readBy, so the
        // unread count goes well past 99 and must show as "99+ New".
        for (i in 1..150) {
            announcements.add(JsonObject().apply {
                addProperty("id", 9000 + i); addProperty("title", "Notice $i"); addProperty("content", "<p>$i</p>")
                addProperty("startDate", "2026-10-01 00:00:00"); addProperty("isMustRead", false); addProperty("status", 1)
                add("salesCodes", com.google.gson.JsonArray().apply { add("S300") }); add("readBy", com.google.gson.JsonArray())
            })
        }
        // Logging in bob on S300 replaces the alice session from session(); bob's notices are the
        // ones added above.
        StaffSession.login(stubServer, "bob", "10002", "S300", "Bob Lim")
        val activity = start()
        await("the message count") { text(activity, R.id.tv_an_more) != null }
        assertEquals("99+ New", text(activity, R.id.tv_an_more))
        assertEquals(View.VISIBLE, activity.view<View>(R.id.iv_an_cir).visibility)
        await("the to-do count") { text(activity, R.id.tv_todo_more) != null }
        // settle() runs after the to-do count appears, so the approval request has had time to
        // answer before its count is checked as hidden.
        settle()
        assertNull("no approvals wait for bob", text(activity, R.id.tv_approve_more))
        assertEquals(View.GONE, activity.view<View>(R.id.iv_approve_cir).visibility)
        assertEquals(listOf("Attendance", "Reports"), home(activity).appAdapter.data.map { it.title })
    }

    @Test
    fun mustReadNoticesShowOneAfterAnotherAndAreMarkedRead() {
        // Marking 501 unread and adding must-read notice 504 for S100 gives two notices to show,
        // one at a time.
        StaffSession.setRead(stubServer, 501, "10001", false)
        stubServer.store().list("announcements").add(JsonObject().apply {
            addProperty("id", 504); addProperty("title", "Safety rules"); addProperty("content", "<p>Read them.</p>")
            addProperty("startDate", "2026-12-05 00:00:00"); addProperty("isMustRead", true); addProperty("status", 1)
            add("salesCodes", com.google.gson.JsonArray().apply { add("S100") }); add("readBy", com.google.gson.JsonArray())
        })
        start()
        await("the first notice") { shownNotices().size == 1 }
        val first = shownNotices().single()
        assertFalse(shadowOf(first).isCancelable)
        first.requireViewById<TextView>(R.id.tv_ok).performClick()
        // !== compares dialog identity, so the wait ends only when a different notice dialog is
        // showing, not the first one still open.
        await("the second notice") { shownNotices().size == 1 && shownNotices().single() !== first }
        shownNotices().single().requireViewById<TextView>(R.id.tv_ok).performClick()
        await("both marked read") {
            // Waits until readBy for both 501 and 504 contains "10001", which shows that each OK
            // click was sent to the server.
            listOf("501", "504").all { id -> stubServer.store().find("announcements", "id", id).getAsJsonArray("readBy").any { it.asString == "10001" } }
        }
        assertTrue(shownNotices().isEmpty())
    }

    @Test
    fun branches_noNoticesForAFreshRegistrationNorWhileTheUpdateDialogShows() {
        StaffSession.setRead(stubServer, 501, "10001", false)
        // A start with the mpaasId extra counts as a fresh registration here, so unread notice 501
        // must not show.
        start(Intent(RuntimeEnvironment.getApplication(), SMainActivity::class.java).putExtra("mpaasId", "2021000000000001"))
        settle()
        assertTrue("the fresh registration skips the notices", shownNotices().isEmpty())

        StaffSession.setRead(stubServer, 501, "10001", true)
        // A forced 2.3.2 update: its dialog hides the close icon, and while it shows, switching
        // tabs must not bring up the unread notice.
        StaffSession.publishVersion(stubServer, "2.3.2", true)
        val activity = start()
        await("the update dialog") { updateDialog(activity)?.view != null }
        val dialog = updateDialog(activity)!!
        assertEquals("a must-update cannot be closed", View.GONE, dialog.requireView().requireViewById<View>(R.id.iv_close).visibility)
        StaffSession.setRead(stubServer, 501, "10001", false)
        val tabs = activity.requireViewById<BottomNavigationBar>(R.id.bottomNavigationBar)
        tabs.selectTab(1)
        tabs.selectTab(0)
        settle()
        assertTrue("the update dialog keeps the notices back", shownNotices().isEmpty())

        // The same version, not forced this time: closing its dialog must let the unread notice
        // show.
        StaffSession.publishVersion(stubServer, "2.3.2", false)
        val second = start()
        await("the closable update dialog") { updateDialog(second)?.view != null }
        updateDialog(second)!!.requireView().requireViewById<View>(R.id.iv_close).performClick()
        await("the notice after the update dialog closes") { shownNotices().isNotEmpty() }
    }

    @Test
    fun gridItemsMessagesTodosApprovalsAndHeadersOpenTheirMiniApps() {
        val activity = start()
        val token = PreferenceUtil.suserToken
        // Row 0 is Attendance. Its query carries the full name percent-encoded ("Alice Tan"
        // becomes Alice%20Tan) and an empty sysMenuDtoListCodes.
        clickRow(activity, R.id.recycler_view, 0)
        val attendance = startedApps().first()
        assertEquals("2021000000000001", attendance.first)
        assertEquals("pages/attendance/index", attendance.second.getString("page"))
        assertTrue(query(attendance), query(attendance).startsWith("token=$token&appId=2021000000000001&lang=en&userId=10001&userName=alice&fullName=Alice%20Tan&path=pages/attendance/index&sysMenuDtoListCodes=&salesOrgCode=S100"))

        await("the previews") { text(activity, R.id.tv_approve_more) != null && text(activity, R.id.tv_todo_more) != null && text(activity, R.id.tv_an_more) != null }
        clickRow(activity, R.id.rv_msg, 0)
        // Each click's launch is read as startedApps().first(); a message row adds its item id to
        // the page as listItemID=501.
        assertEquals("YOUR_MESSAGE_MINI_APP_ID" to "pages/message/detail?listItemID=501", startedApps().first().let { it.first to it.second.getString("page") })
        clickRow(activity, R.id.rv_do, 0)
        assertEquals("2021000000000012" to "pages/stock/confirm?id=701", startedApps().first().let { it.first to it.second.getString("page") })
        assertTrue(query(startedApps().first()).contains("&listItemID=701&salesOrgCode=S100&"))
        clickRow(activity, R.id.rv_approve, 0)
        assertEquals("2021000000000020" to "pages/approve/detail?task=t-8801?listItemID=t-8801&listType=2&listSign=todo",
            startedApps().first().let { it.first to it.second.getString("page") })
        // The header links open list pages: to-dos and approvals in one mini-app, and messages
        // with an empty page.
        activity.view<View>(R.id.rl_todo2).performClick()
        assertEquals("YOUR_TODO_MINI_APP_ID" to "pages/todolist/todolist", startedApps().first().let { it.first to it.second.getString("page") })
        activity.view<View>(R.id.rl_approve2).performClick()
        assertEquals("YOUR_TODO_MINI_APP_ID" to "pages/approve/approve", startedApps().first().let { it.first to it.second.getString("page") })
        activity.view<View>(R.id.rl_msg2).performClick()
        assertEquals("YOUR_MESSAGE_MINI_APP_ID" to "", startedApps().first().let { it.first to it.second.getString("page") })

        PreferenceUtil.saleCode = "S200"
        EventBus.getDefault().post("menuApp")
        await("the grid of S200") { home(activity).appAdapter.data.map { it.title } == listOf("Attendance", "Reports") }
        // Row 1 of the S200 grid, Reports, opens JsWebViewActivity with the server domain plus
        // "/h5/reports.html" and no mini-app.
        clickRow(activity, R.id.recycler_view, 1)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(JsWebViewActivity::class.java.name, web.component!!.className)
        assertEquals(stubServer.domainName() + "/h5/reports.html", web.getStringExtra("url"))
    }

    @Test
    fun developerScanOpensTheScannedMiniAppAndACancelledScanNothing() {
        val activity = start()
        activity.view<View>(R.id.iv_cal).performClick()
        // Building the scan screen from the started intent and destroying it without input stands
        // for a cancelled scan.
        Robolectric.buildActivity(ScanInputActivity::class.java, shadowOf(activity).nextStartedActivity).setup().destroy()
        settle(100)
        assertTrue("a cancelled scan opens nothing", startedApps().isEmpty())

        activity.view<View>(R.id.iv_cal).performClick()
        val scan = Robolectric.buildActivity(ScanInputActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The scan screen's input and confirm views are found by the tags "scan_input" and
        // "scan_confirm".
        scan.window.decorView.findViewWithTag<EditText>("scan_input").setText("https://vhost.example/preview?appId=2021000000000099&debug=true")
        scan.window.decorView.findViewWithTag<Button>("scan_confirm").performClick()
        await("the IDE preview") { startedApps().isNotEmpty() }
        // The whole scanned URL is recorded as the started app, and its host, vhost.example,
        // becomes the tiny-app vhost.
        assertEquals("https://vhost.example/preview?appId=2021000000000099&debug=true", startedApps().single().first)
        assertEquals("vhost.example", MPTinyHelper.getInstance().tinyAppVHost)
    }
}
