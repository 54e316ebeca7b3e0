/*
 * Each test starts from the OAM session that oamSession stores and drives the MainActivity shell,
 * its HomeFragment and the screens they open, against the stub server. On the home page a
 * first-load chain runs in order: the update dialog, then the unread notices one at a time, then
 * the first app opens, which topApps reads from the launcher agent's list. Tests change shared
 * records in the stub store (readBy lists, attachments, versions, apps, applications) and undo
 * those changes in finally. Started activities are read from the shadow application's queue;
 * clearStarted empties it first, so nextStarted returns the one the click just started.
 */
package com.galdarix.smart.manufacture.module.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galdarix.mainlib.module.CommonWebActivity
import com.galdarix.smart.manufacture.module.apps.ApplyActivity
import com.galdarix.smart.manufacture.module.mine.MineFragment
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.galdarix.imageselector.ImagePreviewActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.youth.banner.Banner
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.db.bean.LocalUserInfoBean
import com.galdarix.smart.manufacture.R
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The OAM shell and its home page against the stub server, from a stored OAM session. */
@RunWith(RobolectricTestRunner::class)
class OamHomeTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Runs before each test. Clearing the launcher's top apps means any assertion on opened
     * programs sees only the programs opened in that test.
     */
    @Before
    fun oamSession() {
        PreferenceUtil.sType = "OAM"
        PreferenceUtil.userToken = stubServer.issueToken("carol")
        PreferenceUtil.tokenType = "bearer"
        PreferenceUtil.loginStatus = 1
        // User 20001 is the id the tests look for in the readBy and members lists.
        PreferenceUtil.userId = "20001"
        // The row the OAM login writes (LoginUtil.saveLoginResult), before the shell refreshes it.
        AppDb.getInstance().userDao().insertUser(LocalUserInfoBean().apply { userId = "20001"; fullName = "carol" })
        // The launcher list lives in a shared instance, so it would otherwise carry over from
        // earlier tests.
        LauncherApplicationAgent.getInstance().microApplicationContext.clearTopApps()
    }

    /**
     * Polls like the waits in the other tests, with a limit that can be set per call; the notice
     * countdown needs 8 s instead of the default 5 s.
     */
    private fun waitFor(what: String, millis: Long = 5_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Checks no visibility, so texts of hidden views are included too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * single fails if the shell holds no HomeFragment or more than one.
     */
    private fun homeOf(shell: MainActivity) =
        shell.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * Dialogs are looked up by tag in the home fragment's child manager. The result is null when
     * the dialog was never shown or has been removed.
     */
    private fun dialogOf(home: HomeFragment, tag: String): DialogFragment? =
        home.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun topApps() = LauncherApplicationAgent.getInstance().microApplicationContext.topApps.map { it.appId }

    @Test
    fun shellLoadsTheUserAndOpensTheGivenProgram() {
        val shell = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The shell's refresh replaces the "carol" row that oamSession wrote with the server's
        // full profile.
        waitFor("the user info") { AppDb.getInstance().userDao().currentUser?.fullName == "Carol Wu" }
        // Page 1 of the pager holds MineFragment.
        shell.findViewById<ViewPager>(R.id.mViewPager)!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val mine = texts(shell.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView())
        // The message lists the shown texts, so a failure shows what was there.
        assertTrue(mine.toString(), mine.containsAll(listOf("Carol Wu", "carol@example.com", "China", "Dealer administrator")))

        val intent = Intent(shell, MainActivity::class.java).putExtra("program_id", "p1")
        // A second start that carries program_id opens that program, so p1 becomes the last top
        // app.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertEquals("p1", topApps().last())
    }

    @Test
    fun dashboardShowsBannersAppsAndRunsTheFirstLoadChain() {
        // Removing 20001 from every readBy makes all notices unread, so the chain has notices to
        // show.
        stubServer.store().list("announcements").forEach { it.asJsonObject.getAsJsonArray("readBy").remove(JsonPrimitive("20001")) }
        // The second announcement gets one image attachment, stored as a JSON string inside the
        // array.
        val policy = stubServer.store().list("announcements")[1].asJsonObject
        policy.add("attachment", JsonArray().apply {
            add("{\"attachmentNama\":\"checklist.png\",\"fileName\":\"checklist.png\",\"fileType\":\"image\"}")
        })
        try {
            val shell = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val home = homeOf(shell)
            waitFor("the update dialog") { dialogOf(home, "UpdateInfoDialog") != null }
            val grid = home.requireView().findViewById<RecyclerView>(R.id.rv_apps)!!
            // The grid shows the granted app, the apply entry and the unread policy notice.
            assertTrue(texts(grid).containsAll(listOf("Installer", "Apply more", "（Policy）New installer checklist")))

            // the banner for carol's sales organisation opens its link
            val banner = home.requireView().findViewById<Banner<*, *>>(R.id.banner)!!
            val application = shadowOf(RuntimeEnvironment.getApplication())
            // nextStartedActivity removes the head of the queue on each call, so this loop empties
            // it.
            while (application.nextStartedActivity != null) Unit
            // The banner's ViewPager2 keeps its pages in a RecyclerView, its first child.
            val pages = banner.viewPager2.getChildAt(0) as RecyclerView
            banner.setCurrentItem(1, false) // swiped to the first banner
            shadowOf(Looper.getMainLooper()).idle()
            // Clicks the item view bound at adapter position 1, the page just selected.
            pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val web = application.nextStartedActivity
            assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
            assertEquals("https://app.example/news/1", web.getStringExtra("url"))
            // first load chain: update dialog closed -> unread notices, the must-read one first
            dialogOf(home, "UpdateInfoDialog")!!.requireView().findViewById<View>(R.id.iv_close)!!.performClick()
            // Closing the update dialog moves the chain on to the first unread notice.
            waitFor("the notice dialog") { dialogOf(home, "nonDialog")?.view != null }
            val notice = dialogOf(home, "nonDialog")!!.requireView()
            val noted = notice.findViewById<TextView>(R.id.btn_noted)!!
            // The must-read notice is shown first.
            assertEquals("（Notice）Year-end maintenance window", notice.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            assertFalse("a must-read notice counts down before it can be noted", noted.isEnabled)
            // The countdown takes longer than the default 5 s wait, hence the 8 s limit.
            waitFor("the countdown", 8_000) { noted.isEnabled }
            // Noting one notice shows the next one in the same dialog.
            noted.performClick()
            assertEquals("（Policy）New installer checklist", notice.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            assertTrue("a notice that is not must-read can be noted at once", noted.isEnabled)
            // its attachment opens in the image preview
            assertEquals(View.VISIBLE, notice.findViewById<View>(R.id.layout_attachments)!!.visibility)
            val attachments = notice.findViewById<RecyclerView>(R.id.recycler_view)!!
            // Measuring and laying out the list creates its rows, so child 0 exists and can be
            // clicked.
            attachments.measure(0, 0); attachments.layout(0, 0, 1000, 1000)
            clearStarted()
            attachments.getChildAt(0).performClick()
            val preview = nextStarted()
            assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
            // Noting the last notice ends the notices, and the chain opens the first app.
            noted.performClick()
            waitFor("the first app to open") { topApps().isNotEmpty() }
            assertEquals(listOf("p1"), topApps())
            val read = stubServer.store().list("announcements").filter { it.asJsonObject.getAsJsonArray("readBy").contains(JsonPrimitive("20001")) }
            // Both notices were marked read on the server while being noted.
            assertEquals(2, read.size)

            // pull to refresh reloads the lists without running the chain again
            stubServer.store().list("apps")[1].asJsonObject.getAsJsonArray("members").add("20001")
            // Starts a refresh with no delay, as a pull-down would.
            home.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefresh(0)
            // The app to which 20001 was just added as a member appears after the reload.
            waitFor("the refreshed apps") { texts(grid).contains("Learning") }
            stubServer.store().list("apps")[1].asJsonObject.getAsJsonArray("members").remove(JsonPrimitive("20001"))
            // The top apps are unchanged, which shows the refresh did not run the chain again.
            assertEquals(listOf("p1"), topApps())
        } finally {
            // Clears the attachment again, even when an assertion failed.
            policy.add("attachment", JsonArray())
        }
    }

    @Test
    fun aMandatoryUpdateStopsTheFirstLoadChain() {
        stubServer.store().list("announcements").forEach { it.asJsonObject.getAsJsonArray("readBy").remove(JsonPrimitive("20001")) }
        // single fails unless exactly one version record is 2.3.2.
        val newest = stubServer.store().list("versions").map { it.asJsonObject }.single { it.get("version").asString == "2.3.2" }
        newest.addProperty("mustUpdate", true)
        try {
            val shell = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val home = homeOf(shell)
            waitFor("the update dialog") { dialogOf(home, "UpdateInfoDialog")?.view != null }
            val update = dialogOf(home, "UpdateInfoDialog")!!.requireView()
            // The close icon is gone, so there is no way to dismiss the dialog from the screen.
            assertEquals(View.GONE, update.findViewById<View>(R.id.iv_close)!!.visibility)
            clearStarted()
            update.findViewById<View>(R.id.btn_link)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The link opens the apk file under the server's domain.
            assertEquals(stubServer.domainName() + "/api/file/sys-file/app-2.3.2.apk", nextStarted().dataString)
            assertTrue("a mandatory update cannot be closed", dialogOf(home, "UpdateInfoDialog")!!.isAdded)
            // 300 ms of real time plus an idle gives the chain its chance to continue before the
            // check that it did not.
            Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
            assertEquals("no notices follow a mandatory update", null, dialogOf(home, "nonDialog"))
            assertTrue(topApps().isEmpty())
        } finally {
            // Restores the version record for later tests.
            newest.addProperty("mustUpdate", false)
        }
    }

    @Test
    fun updateInfoWithoutAFileStillLeadsToTheNotices() {
        stubServer.store().list("announcements").forEach { it.asJsonObject.getAsJsonArray("readBy").remove(JsonPrimitive("20001")) }
        val newest = stubServer.store().list("versions").map { it.asJsonObject }.single { it.get("version").asString == "2.3.2" }
        // The original element is kept so that finally can put it back unchanged.
        val fileUrl = newest.get("fileUrl")
        // An update record with an empty file URL.
        newest.addProperty("fileUrl", "")
        try {
            val home = homeOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
            waitFor("the notice dialog") { dialogOf(home, "nonDialog")?.view != null }
            // No update dialog is shown for it, yet the chain goes straight on to the notices.
            assertEquals(null, dialogOf(home, "UpdateInfoDialog"))
        } finally {
            newest.add("fileUrl", fileUrl)
        }
    }

    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * nextStartedActivity dequeues one intent per call, so this loop empties the queue.
     */
    private fun clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    @Test
    fun announcementListOpensTheDetailWhichIsMarkedReadAndPreviewsAttachments() {
        // Only the policy notice is made unread. It gets one image attachment and one text
        // attachment, so both preview paths can be clicked.
        val policy = stubServer.store().list("announcements")[1].asJsonObject
        policy.getAsJsonArray("readBy").remove(JsonPrimitive("20001"))
        policy.add("attachment", JsonArray().apply {
            add("{\"attachmentNama\":\"checklist.png\",\"fileName\":\"checklist.png\",\"fileType\":\"image\"}")
            add("{\"attachmentNama\":\"notes.txt\",\"fileName\":\"notes.txt\",\"fileType\":\"txt\"}")
        })
        try {
            val shell = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val home = homeOf(shell)
            // iv_list exists only once the announcements have been bound on the home page.
            waitFor("the announcements on the home page") { home.requireView().findViewById<View>(R.id.iv_list) != null }
            clearStarted()
            home.requireView().findViewById<View>(R.id.iv_list)!!.performClick()
            // The list screen is built from the intent that the click started.
            val list = Robolectric.buildActivity(AnnouncementListActivity::class.java, nextStarted()).setup().get()
            val rows = list.findViewById<RecyclerView>(R.id.rv_announcements)!!
            waitFor("the announcement page") { rows.childCount == 2 }
            fun policyRow() = (0 until rows.childCount).map { rows.getChildAt(it) }
                .single { texts(it).contains("（Policy）New installer checklist") }
            // The unread flag shows on the policy row.
            assertEquals(View.VISIBLE, policyRow().findViewById<View>(R.id.flag_status)!!.visibility)

            policyRow().performClick()
            // The detail screen is opened for result, so its return can refresh the list.
            val opened = shadowOf(list).nextStartedActivityForResult
            val detail = Robolectric.buildActivity(AnnouncementDetailActivity::class.java, opened.intent).setup().get()
            // Opening the detail marks the notice read on the server for 20001.
            waitFor("the detail and its read mark") { policy.getAsJsonArray("readBy").contains(JsonPrimitive("20001")) }
            val page = detail.findViewById<View>(R.id.coordinator_layout)!!
            assertEquals("（Policy）New installer checklist", page.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            assertEquals("Use the new checklist from January.", page.findViewById<TextView>(R.id.tv_content)!!.text.toString().trim())
            val attachments = page.findViewById<RecyclerView>(R.id.recycler_view)!!
            assertEquals(2, attachments.adapter!!.itemCount)
            clearStarted()
            // The image attachment opens in the image preview.
            attachments.getChildAt(0).performClick()
            assertEquals(ImagePreviewActivity::class.java.name, nextStarted().component!!.className)
            // The text attachment opens in the web screen, using its file URL under the server's
            // domain.
            attachments.getChildAt(1).performClick()
            val text = nextStarted()
            assertEquals(CommonWebActivity::class.java.name, text.component!!.className)
            assertEquals(stubServer.domainName() + "/api/file/sys-file/notes.txt", text.getStringExtra("url"))

            // Going back sets RESULT_OK on the detail screen.
            @Suppress("DEPRECATION") detail.onBackPressed()
            assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
            // Delivering the result makes the list rebind its rows.
            shadowOf(list).receiveResult(opened.intent, Activity.RESULT_OK, null)
            shadowOf(Looper.getMainLooper()).idle()
            rows.layout(0, 0, rows.width, rows.height) // the rebound row is laid out
            // The rebound policy row no longer shows the unread flag.
            assertEquals(View.GONE, policyRow().findViewById<View>(R.id.flag_status)!!.visibility)
        } finally {
            policy.add("attachment", JsonArray())
        }
    }

    @Test
    fun theNextPageOfAnnouncementsIsInsertedBelowTheFirst() {
        // Ten copies of the policy notice, each with its own id and created time, bring the total
        // to 12: ten on the first page and two on the second.
        val announcements = stubServer.store().list("announcements")
        val older = (0 until 10).map { i ->
            announcements[1].asJsonObject.deepCopy().apply { addProperty("id", 900 + i); addProperty("createdTime", "2026-01-1$i 10:00:00") }
        }
        older.forEach { announcements.add(it) }
        try {
            val list = Robolectric.buildActivity(AnnouncementListActivity::class.java).setup().get()
            val rows = list.findViewById<RecyclerView>(R.id.rv_announcements)!!
            waitFor("the first page") { rows.adapter!!.itemCount == 10 }
            // Records each insertion the adapter reports, to show the next page is appended and
            // not a full reload.
            val inserted = mutableListOf<Pair<Int, Int>>()
            rows.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    inserted += positionStart to itemCount
                }
            })
            // The pull-up at the end of the list, as the layout hands it to the screen's listener.
            val refresh = list.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
                .get(refresh) as OnLoadMoreListener).onLoadMore(refresh)
            // Waits until the second page adds the two remaining rows.
            waitFor("the second page") { rows.adapter!!.itemCount == 12 }
            // A single insertion of 2 items at position 10, just below the first page.
            assertEquals(listOf(10 to 2), inserted)
        } finally {
            // Removes the copies so the other tests see the original two notices.
            older.forEach { announcements.remove(it) }
        }
    }

    @Test
    fun applyingForAnAppOpensIt() {
        val shell = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = homeOf(shell)
        val grid = home.requireView().findViewById<RecyclerView>(R.id.rv_apps)!!
        // The grid has loaded once the apply entry is shown.
        waitFor("the app grid") { texts(grid).contains("Apply more") }
        clearStarted()
        (0 until grid.childCount).map { grid.getChildAt(it) }.single { texts(it) == listOf("Apply more") }.performClick()
        // The apply screen is opened for result from the shell.
        val opened = shadowOf(shell).nextStartedActivityForResult
        val apply = Robolectric.buildActivity(ApplyActivity::class.java, opened.intent).setup().get()
        val rows = apply.findViewById<RecyclerView>(R.id.rv_apply)!!
        // All three apps are listed, whether granted or not.
        waitFor("all apps") { rows.adapter?.itemCount == 3 }
        fun row(name: String) = (0 until rows.childCount).map { rows.getChildAt(it) }.single { texts(it).contains(name) }
        // The granted app shows no select icon.
        assertEquals("a granted app cannot be applied for", View.GONE, row("Installer").findViewById<View>(R.id.iv_select)!!.visibility)
        row("Installer").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the granted app posts no application.
        assertTrue(stubServer.store().list("appApplications").isEmpty)

        // Tapping an app that is not granted applies for it, and then it opens.
        row("Learning").performClick()
        try {
            waitFor("the app to open") { topApps().isNotEmpty() }
            // Only the app just applied for is opened.
            assertEquals(listOf("p2"), topApps())
            // Exactly one application is stored, and it is for p2.
            assertEquals("p2", stubServer.store().list("appApplications").single().asJsonObject.get("programId").asString)
            // The toast confirms that the application succeeded.
            assertEquals(listOf(apply.getString(R.string.tip_allpy_application_success)), texts(ShadowToast.getLatestToast().view!!))
            @Suppress("DEPRECATION") apply.onBackPressed()
            // Going back returns RESULT_OK and finishes the screen.
            assertEquals(Activity.RESULT_OK, shadowOf(apply).resultCode)
            assertTrue(apply.isFinishing)
        } finally {
            // Empties the applications list so the next test starts with none.
            stubServer.store().list("appApplications").apply { while (size() > 0) remove(0) }
        }
    }
}
