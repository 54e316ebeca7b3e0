/*
 * Drives the OAM account screens end to end under Robolectric against the stub server. Each test
 * seeds a signed-in OAM session in PreferenceUtil and the local user table, starts MainActivity,
 * moves its pager to the "me" page and follows the settings button into SettingActivity or its
 * sub-screens. The helpers find views by their visible text, tap the nearest clickable ancestor,
 * drain the queue of started intents and idle the main looper, so that UI callbacks and server
 * replies have landed before each assertion. Tests that change the stored user first take a deep
 * copy of its JSON record and put it back in a finally block, so that later tests start from the
 * same record.
 */
package com.galdarix.smart.manufacture.module.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.galdarix.login.activity.NewLoginActivity
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.db.bean.LocalUserInfoBean
import com.galdarix.mainlib.module.CommonWebActivity
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.module.common.SplashActivity
import com.galdarix.smart.manufacture.module.main.MainActivity
import com.galdarix.testsupport.StubServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The OAM "me" tab, its settings, password change and account deletion against the stub server. */
@RunWith(RobolectricTestRunner::class)
class OamSettingsTest {

    /**
     * Gives each test its own stub server; the tests read and change its users, sessions, codes
     * and files through store().
     */
    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Writes a signed-in OAM session into PreferenceUtil and inserts a local user that holds only
     * the id. The remaining fields arrive later, which is why openSettings waits for the full
     * name. It returns the issued token so that tests can check that its server session is gone
     * after sign-out.
     */
    private fun oamSession(username: String, userId: String): String {
        val token = stubServer.issueToken(username)
        PreferenceUtil.sType = "OAM"
        PreferenceUtil.userToken = token
        PreferenceUtil.tokenType = "bearer"
        PreferenceUtil.loginStatus = 1
        PreferenceUtil.userId = userId
        AppDb.getInstance().userDao().insertUser(LocalUserInfoBean().apply { this.userId = userId })
        return token
    }

    /**
     * Polls condition, idling the main looper and sleeping 20 ms between tries, and fails with the
     * given label once 5 000 ms have passed. The last idle runs any callbacks posted by the step
     * that made the condition true.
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
     * Collects the non-blank text of every TextView under view, depth first and in child order.
     * EditText contents are included. The result is used both in assertions and as the text of
     * failure messages.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView, depth first, whose text equals text exactly, or null; a label
     * that only contains text does not match.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row that shows text, as a finger on its label does. */
    private fun tap(root: View, text: String) {
        var view: View = find(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        // A label usually has no listener of its own, so the loop climbs the parents to the first
        // view that has one, which is where a touch on the label would land.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pops the next intent the application recorded as started. Each call consumes one, so
     * repeated calls walk the starts in order and end with null.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Empties that queue, so the next nextStarted() returns only an intent started after this
     * point.
     */
    private fun clearStarted() {
        while (nextStarted() != null) Unit
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Returns the view of the most recently added DialogFragment. It throws if no dialog is shown
     * or if the dialog's view is not created yet.
     */
    private fun dialog(activity: AppCompatActivity): View =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()

    /**
     * Returns a deep copy of the stub server's record for username, so later server-side edits do
     * not reach it. single throws unless exactly one user matches.
     */
    private fun copyOf(username: String): JsonObject = stubServer.store().list("users")
        .map { it.asJsonObject }.single { it.get("username").asString == username }.deepCopy()

    /**
     * Removes the record with the same id, if one is present, and adds user back. This also works
     * after the account-deletion test has removed the record entirely.
     */
    private fun restore(user: JsonObject) {
        val users = stubServer.store().list("users")
        users.firstOrNull { it.asJsonObject.get("id").asString == user.get("id").asString }?.let { users.remove(it) }
        users.add(user)
    }

    /** Opens the shell, the "me" tab and, from it, the settings. */
    private fun openSettings(): SettingActivity {
        val shell = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A non-null full name shows that the shell's user fetch has completed, so the settings
        // screen reads a complete local user.
        waitFor("the user info") { AppDb.getInstance().userDao().currentUser?.fullName != null }
        // Page index 1 of the pager holds the "me" tab with the settings button.
        shell.findViewById<ViewPager>(R.id.mViewPager)!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // Drops the intents started while the shell was starting up, so nextStarted below returns
        // the one started by the settings tap.
        clearStarted()
        shell.findViewById<View>(R.id.tv_setting)!!.performClick()
        // Robolectric does not launch started activities by itself, so SettingActivity is built
        // from the intent that the tap produced.
        return Robolectric.buildActivity(SettingActivity::class.java, nextStarted()).setup().get()
    }

    @Test
    fun profileShowsTheStoredUser() {
        oamSession("carol", "20001")
        val shell = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the user info") { AppDb.getInstance().userDao().currentUser?.fullName == "Carol Wu" }
        shell.findViewById<ViewPager>(R.id.mViewPager)!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one MineFragment in the shell. Its texts must include the
        // name, username, email, region and role fields that the server holds for this user.
        val mine = shell.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
        assertTrue(texts(mine).toString(), texts(mine).containsAll(listOf("Carol Wu", "ID: carol", "carol@example.com",
            "China", "China East", "Dealer administrator", "2024-12-01")))
        clearStarted()
        mine.findViewById<View>(R.id.rl_9)!!.performClick()
        val download = nextStarted()!!
        // The page URL is accepted either as a "url" extra or as the intent data.
        assertEquals("https://app.example/static/app/download.html", download.getStringExtra("url") ?: download.dataString)
    }

    @Test
    fun settingsChangeTheNameOpenTheirPagesAndSignOut() {
        val carol = copyOf("carol")
        val token = oamSession("carol", "20001")
        try {
            val settings = openSettings()
            val list = settings.findViewById<View>(R.id.rv_set)!!
            // The rows are filled after loading, so the test waits for a row label before it looks
            // up any row.
            waitFor("the settings rows") { find(list, string(R.string.txt_privacy_statement)) != null }

            // The parent of the label is the name row, which also holds the edit field.
            val nameRow = (find(list, string(R.string.txt_user_name))!!.parent as View)
            nameRow.findViewById<EditText>(R.id.et_user_name)!!.setText("Carol W.")
            // Editing the name makes the tv_right confirm in the title bar visible; confirming
            // sends the name and hides it again.
            val confirm = settings.findViewById<View>(com.galdarix.mainlib.R.id.tv_right)!!
            assertEquals(View.VISIBLE, confirm.visibility)
            confirm.performClick()
            waitFor("the new name in the local user") { AppDb.getInstance().userDao().currentUser.fullName == "Carol W." }
            // The new name is checked on the server record as well as in the local user.
            assertEquals("Carol W.", copyOf("carol").get("fullName").asString)
            assertEquals(View.GONE, confirm.visibility)

            clearStarted()
            // Each tap starts one intent, and the test reads it at once so that the queue stays in
            // step with the taps.
            tap(list, string(R.string.txt_privacy_statement))
            val privacy = nextStarted()!!
            assertEquals(CommonWebActivity::class.java.name, privacy.component!!.className)
            assertEquals(string(R.string.url_privacy_policy), privacy.getStringExtra("url"))
            tap(list, string(R.string.txt_application_access))
            assertEquals(AccessActivity::class.java.name, nextStarted()!!.component!!.className)
            tap(list, string(R.string.title_select_language))
            assertEquals(LanActivity::class.java.name, nextStarted()!!.component!!.className)
            tap(list, string(R.string.txt_support_engineer))
            // The support link arrives as intent data, not as the web activity's url extra.
            assertEquals(string(R.string.url_support_engineer), nextStarted()!!.dataString)

            // A 4096-byte file in the cache dir lets the test see the clear-cache confirmation
            // delete it.
            val cached = java.io.File(settings.cacheDir, "page.bin").apply { writeBytes(ByteArray(4096)) }
            tap(list, string(R.string.txt_clear_cache))
            dialog(settings).findViewById<View>(com.galdarix.mainlib.R.id.btn_confirm)!!.performClick()
            waitFor("the cleared cache") { !cached.exists() }

            // Sign-out also asks for confirmation in a dialog, which is confirmed once the looper
            // has shown it.
            settings.findViewById<View>(R.id.btn_logout)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            dialog(settings).findViewById<View>(com.galdarix.mainlib.R.id.btn_confirm)!!.performClick()
            waitFor("the sign-out") { settings.isFinishing }
            // Sign-out empties the local token and ends the token's session on the server.
            assertEquals("", PreferenceUtil.userToken)
            assertNull("the token is revoked on the server", stubServer.store().session(token))
            // the next start opens the login, not the OAM shell
            clearStarted()
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Advancing the looper clock by 2 seconds lets the splash's delayed navigation run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(NewLoginActivity::class.java.name, nextStarted()!!.component!!.className)
            splash.pause().stop().destroy()
        } finally {
            // Puts back the record exactly as copied, which undoes the name change on the server.
            restore(carol)
        }
    }

    @Test
    fun changingOnlyTheNameKeepsTheAvatarFileName() {
        val carol = copyOf("carol")
        oamSession("carol", "20001")
        try {
            // The avatar file name is set on the server record before the screen loads, so the
            // local user starts with it.
            stubServer.store().userById("20001").addProperty("avatar", "carol.png")
            val settings = openSettings()
            val list = settings.findViewById<View>(R.id.rv_set)!!
            waitFor("the settings rows") { find(list, string(R.string.txt_user_name)) != null }
            (find(list, string(R.string.txt_user_name))!!.parent as View).findViewById<EditText>(R.id.et_user_name)!!.setText("Carol W.")
            settings.findViewById<View>(com.galdarix.mainlib.R.id.tv_right)!!.performClick()
            waitFor("the new name in the local user") { AppDb.getInstance().userDao().currentUser.fullName == "Carol W." }
            // A save that changes only the name must keep the existing file name both on the
            // server and in the local user.
            assertEquals("carol.png", copyOf("carol").get("avatar").asString)
            assertEquals("carol.png", AppDb.getInstance().userDao().currentUser.avator)
        } finally {
            restore(carol)
        }
    }

    @Test
    fun changingThePasswordChecksTheFieldsAndTheOldPasswordThenSignsOut() {
        val carol = copyOf("carol")
        val token = oamSession("carol", "20001")
        try {
            val settings = openSettings()
            val list = settings.findViewById<View>(R.id.rv_set)!!
            waitFor("the settings rows") { find(list, string(R.string.title_change_password)) != null }
            clearStarted()
            tap(list, string(R.string.title_change_password))
            val change = Robolectric.buildActivity(ChangePwdActivity::class.java, nextStarted()).setup().get()
            // Fills the three fields, taps submit and idles the looper, so that local validation
            // toasts show before the next check.
            fun submit(old: String, new: String, confirm: String) {
                change.findViewById<EditText>(R.id.et_pwd)!!.setText(old)
                change.findViewById<EditText>(R.id.et_new)!!.setText(new)
                change.findViewById<EditText>(R.id.et_confirm)!!.setText(confirm)
                change.findViewById<View>(R.id.tv_submit)!!.performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            // An empty old password is refused with the enter-your-password toast.
            submit("", "Carol#2027", "Carol#2027")
            assertEquals(string(R.string.txt_enter_your_password), ShadowToast.getTextOfLatestToast())
            // A confirm value that differs from the new password is refused with the
            // password-differs toast.
            submit("Carol#2026", "Carol#2027", "Carol#2028")
            assertEquals(string(R.string.toast_password_diff), ShadowToast.getTextOfLatestToast())
            submit("wrong#2026", "Carol#2027", "Carol#2027")
            // A wrong old password is answered by the server. The wait ends once the latest toast
            // differs from the previous one, and the stored password must be unchanged.
            waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != string(R.string.toast_password_diff) }
            assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast())
            assertEquals("Carol#2026", copyOf("carol").get("password").asString)

            // Correct input changes the stored password and signs out, which clears the token and
            // its server session.
            submit("Carol#2026", "Carol#2027", "Carol#2027")
            waitFor("the sign-out") { PreferenceUtil.userToken == "" }
            assertEquals("Carol#2027", copyOf("carol").get("password").asString)
            assertNull(stubServer.store().session(token))
        } finally {
            restore(carol)
        }
    }

    @Test
    fun deletingTheAccountNeedsTheCodeSentToThePhone() {
        val carol = copyOf("carol")
        oamSession("carol", "20001")
        try {
            val settings = openSettings()
            val list = settings.findViewById<View>(R.id.rv_set)!!
            waitFor("the settings rows") { find(list, string(R.string.txt_delete_account)) != null }
            clearStarted()
            tap(list, string(R.string.txt_delete_account))
            val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, nextStarted()).setup().get()
            // The country picker becomes visible only after the country list has loaded.
            waitFor("the countries") { delete.findViewById<View>(R.id.nice_spinner)!!.visibility == View.VISIBLE }

            delete.findViewById<View>(R.id.btn_get_code)!!.performClick()
            // Without a phone number, the code request is refused with a toast.
            assertEquals(string(R.string.phone_is_null), ShadowToast.getTextOfLatestToast())
            delete.findViewById<EditText>(R.id.et_phone)!!.setText("13900000003")
            // The code held before the tap is compared by identity below, so the wait needs a
            // newly issued code even if its digits happen to repeat.
            val earlier = stubServer.store().lastCode("+8613900000003")
            delete.findViewById<View>(R.id.btn_get_code)!!.performClick()
            waitFor("the code") { stubServer.store().lastCode("+8613900000003").let { it != null && it !== earlier } }
            // A wrong code must be refused by the server, and no confirmation dialog may open.
            delete.findViewById<EditText>(R.id.et_captcha)!!.setText("000000")
            delete.findViewById<View>(R.id.btn_confirm)!!.performClick()
            waitFor("the refusal") { ShadowToast.showedToast("The verification code is wrong or has expired") }
            assertTrue(delete.supportFragmentManager.fragments.none { it is DialogFragment })
            // The code actually sent lets confirm open a dialog, whose own confirm deletes the
            // account.
            delete.findViewById<EditText>(R.id.et_captcha)!!.setText(stubServer.lastCode("+8613900000003"))
            delete.findViewById<View>(R.id.btn_confirm)!!.performClick()
            // Checking it.view != null waits until the dialog's view exists, because dialog()
            // needs that view.
            waitFor("the confirmation") { delete.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
            dialog(delete).findViewById<View>(R.id.btn_confirm)!!.performClick()
            waitFor("the sign-out") { PreferenceUtil.userToken == "" }
            // After deletion, no user record with this username remains on the server; the finally
            // block restores it.
            assertTrue(stubServer.store().list("users").none { it.asJsonObject.get("username").asString == "carol" })
        } finally {
            restore(carol)
        }
    }
}
