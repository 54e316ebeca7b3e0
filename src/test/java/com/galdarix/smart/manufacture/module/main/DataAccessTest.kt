/*
 * Drives one data-access application end to end from a stored OAM session: the my-access list
 * leads through its submit button to the sale-type list, and from there to the five-section apply
 * screen. Each screen is built from the intent the one before it started for result, and the
 * results are handed back in reverse order. The helpers walk the view tree by visible text, and
 * status reads a row's select icon by the drawable resource it was created from, which is then
 * compared with ALL, PART and NONE. waitFor runs the main looper until the stub server's replies
 * have reached the views.
 */
package com.galdarix.smart.manufacture.module.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.db.bean.LocalUserInfoBean
import com.galdarix.smart.manufacture.R
import com.galdarix.testsupport.StubServerRule
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** My access → sale types → applying for data access, against the stub server's data-access endpoints. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough for all five sections of the apply screen
class DataAccessTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Idles the main looper and sleeps 20 ms between checks until the condition holds, and fails
     * after 5 s. The sleep gives work that runs off the main thread time to post its results. The
     * last idle runs whatever the final result queued.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the non-blank texts in depth-first order. A view that is not VISIBLE is skipped with
     * everything under it, so collapsed children and hidden rows never count.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first visible TextView whose whole text equals text, searching depth first. A
     * title inside a hidden or collapsed group is not found.
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The branch row titled text: the item layout that holds the title, its select icon and its children. */
    private fun row(root: View, text: String): View {
        // On failure it reports the visible texts, so a missing title shows what was on screen
        // instead.
        var view: View = find(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        // findViewById also searches descendants. The first ancestor that contains any select icon
        // is therefore the title's own item layout, because a child's title reaches its own item
        // layout before its parent's.
        while (view.findViewById<View>(R.id.iv_select_status) == null) view = view.parent as View
        return view
    }

    /** The row's own select icon (its children's rows come first in the row's layout). */
    private fun status(row: View): Int = shadowOf(((0 until (row as ViewGroup).childCount).map { row.getChildAt(it) }
        .single { it.id == R.id.iv_select_status } as ImageView).drawable).createdFromResId

    /**
     * A single idle with no waiting. It is enough for clicks that only change local selection
     * state.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * These are the drawables a select icon shows when a row is fully, partly or not selected;
     * NONE comes from the library module's resources. DEALER matches only names with two digits,
     * such as "Dealer 03", so other texts in the dealer section are left out of the counts.
     */
    private companion object {
        val ALL = R.drawable.ic_apply_data_access_select_all
        val PART = R.drawable.ic_apply_data_access_select_part
        val NONE = com.galdarix.mainlib.R.drawable.rrect_radius2dp_grey99_frame_bg
        val DEALER = Regex("Dealer \\d\\d")
    }

    /**
     * Looked up again on every call, so after the store has been edited it returns whichever grant
     * record is current for user 20001 and sale code S100.
     */
    private fun permission(): JsonObject = stubServer.store().find("dataPermissions", "userPermissionId", "UP-20001-S100")

    @Test
    fun applyingForDataAccessShowsTheGrantsInMyAccess() {
        // An OAM session for user 20001 plus its local user row, which is the state these screens
        // read when they start.
        PreferenceUtil.sType = "OAM"
        PreferenceUtil.userToken = stubServer.issueToken("carol")
        PreferenceUtil.tokenType = "bearer"
        PreferenceUtil.loginStatus = 1
        PreferenceUtil.userId = "20001"
        AppDb.getInstance().userDao().insertUser(LocalUserInfoBean().apply { userId = "20001" })
        // Copied before anything changes it, so that finally can put the original grant back after
        // both the application and the reload have replaced it.
        val granted = permission().deepCopy()
        try {
            val myAccess = Robolectric.buildActivity(MyAccessActivity::class.java).setup().get()
            val permissions = myAccess.findViewById<View>(R.id.recycler_view)!!
            waitFor("my permissions") { texts(permissions).contains("Shanghai") }
            // The whole list, in order: the label, the granted region, then where the grant comes
            // from.
            assertEquals(listOf("Region", "Shanghai", "From", "China East Sales(S100)"), texts(permissions))

            myAccess.findViewById<View>(R.id.btn_submit)!!.performClick()
            // Kept so the sale-type screen's result can be delivered to this activity at the end.
            val saleTypeIntent = shadowOf(myAccess).nextStartedActivityForResult
            val saleTypes = Robolectric.buildActivity(MyAccessSaleTypeActivity::class.java, saleTypeIntent.intent).setup().get()
            val orgs = saleTypes.findViewById<View>(R.id.recycler_view)!!
            waitFor("the sales organisations") { texts(orgs) == listOf("China East Sales") }
            var org: View = find(orgs, "China East Sales")!!
            // Climbs from the title to the item view that carries the click listener.
            while (!org.hasOnClickListeners()) org = org.parent as View
            org.performClick()
            val applyIntent = shadowOf(saleTypes).nextStartedActivityForResult
            val apply = Robolectric.buildActivity(ApplyDataAccessActivity::class.java, applyIntent.intent).setup().get()
            val sections = apply.findViewById<RecyclerView>(R.id.recycler_view)!!
            // The brands section is the fifth one; its "Helio" row shows that the last of the
            // master data has loaded.
            waitFor("the master data") { sections.childCount == 5 && texts(sections.getChildAt(4)).contains("Helio") }
            val (regions, channels, dealers, categories, brands) = (0 until 5).map { sections.getChildAt(it) }
            val submit = apply.findViewById<View>(R.id.tv_submit)!!
            // Submitting stays disabled until something is selected.
            assertFalse(submit.isEnabled)

            // a parent selects its children; unselecting one child leaves the parent partly selected
            fun tap(row: View) { row.performClick(); idle() }
            // Selecting a parent also selects its children.
            tap(row(regions, "East China"))
            // Expanding the parent makes its children visible, so that find and row can reach
            // them.
            row(regions, "East China").findViewById<View>(R.id.iv_expend)!!.performClick(); idle()
            assertEquals(listOf(ALL, ALL, ALL), listOf("East China", "Shanghai", "Jiangsu").map { status(row(regions, it)) })
            assertTrue(submit.isEnabled)
            tap(row(regions, "Shanghai"))
            // After Shanghai is unselected, East China drops to partly selected, while Jiangsu
            // keeps its full selection.
            assertEquals(listOf(PART, NONE, ALL), listOf("East China", "Shanghai", "Jiangsu").map { status(row(regions, it)) })

            tap(row(channels, "Projects"))
            // dealers: a search narrows the first page; a search that finds nothing shows them all
            val search = dealers.findViewById<EditText>(R.id.et_search_branch)!!
            // The query narrows the first page of dealers to the one name that contains it.
            search.setText("Dealer 1"); idle()
            assertEquals(listOf("Dealer 10"), texts(dealers).filter { it.matches(DEALER) })
            search.setText("nobody"); idle()
            // A query with no match falls back to the whole first page of ten dealers.
            assertEquals(10, texts(dealers).count { it.matches(DEALER) })
            tap(row(dealers, "Dealer 03"))
            // categories: a branch's children are fetched when it is expanded
            row(categories, "Heat pumps").findViewById<View>(R.id.iv_expend)!!.performClick()
            // The children of a category come from the server only when the branch is expanded, so
            // this waits for them.
            waitFor("the category branch") { find(categories, "Air source") != null }
            tap(row(categories, "Air source"))
            // One selected child leaves its branch partly selected.
            assertEquals(PART, status(row(categories, "Heat pumps")))
            tap(row(brands, "Helio"))

            submit.performClick()
            // The application is posted to the server, and the screen finishes once the reply
            // arrives.
            waitFor("the application") { apply.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(apply).resultCode)
            // Delivering OK to the sale-type screen makes it finish as well.
            shadowOf(saleTypes).receiveResult(applyIntent.intent, Activity.RESULT_OK, null)
            assertTrue(saleTypes.isFinishing)
            shadowOf(myAccess).receiveResult(saleTypeIntent.intent, Activity.RESULT_OK, null)
            // The OK result makes my-access reload its grants from the server.
            waitFor("the new grants") { texts(permissions).contains("Jiangsu") }
            // The message holds the visible texts, so a failure shows what was listed.
            assertTrue(texts(permissions).toString(), texts(permissions).containsAll(
                listOf("Shanghai", "Jiangsu", "Projects", "Dealer 03", "Air source", "Helio")))
            assertFalse("a partly selected branch is applied for by its selected children", texts(permissions).contains("East China"))

            // pulling the list down reloads it
            stubServer.store().remove("dataPermissions", permission())
            // Only the original grant is left, so a reload has to drop Jiangsu from the list.
            stubServer.store().list("dataPermissions").add(granted.deepCopy())
            // The drag starts 20 px inside the list's top-left corner in window coordinates.
            val at = IntArray(2).also { permissions.getLocationInWindow(it) }
            val time = SystemClock.uptimeMillis()
            // All events share one down time. Step n is 16n ms later and 100n px lower, so 20
            // moves drag 2000 px down.
            fun touch(action: Int, step: Int) = myAccess.dispatchTouchEvent(
                MotionEvent.obtain(time, time + step * 16L, action, at[0] + 20f, at[1] + 20f + step * 100f, 0))
            touch(MotionEvent.ACTION_DOWN, 0)
            (1..20).forEach { touch(MotionEvent.ACTION_MOVE, it) }
            touch(MotionEvent.ACTION_UP, 20)
            // One second of looper time lets the pull-down header finish releasing and start the
            // reload.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the header's release
            waitFor("the reloaded grants") { !texts(permissions).contains("Jiangsu") }
        } finally {
            // Runs even when an assertion fails: whichever record stands now is replaced by the
            // original grant.
            stubServer.store().remove("dataPermissions", permission())
            stubServer.store().list("dataPermissions").add(granted)
        }
    }
}
