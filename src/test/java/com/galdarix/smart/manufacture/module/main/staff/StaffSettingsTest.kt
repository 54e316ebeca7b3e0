/*
 * Drives the staff settings hub and the screens it opens in Robolectric against the stub server:
 * profile changes, cache clearing, sign-out, permissions, avatar upload and account deletion.
 * settings() waits for the Me tab's profile, taps the settings row, and open() turns the last
 * started intent into a running screen, asserting its class; each later step chains the same way.
 * Code-protected steps go through passCaptcha, which drives the captcha page through its
 * JavaScript interface and waits for a fresh code in the stub store. Store lists are copied first
 * so restore() undoes each test's edits.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.login.util.verify.JsVerifyInterface
import com.galdarix.login.util.verify.VerifyCodeDialogFragment
import com.galdarix.login.util.verify.VerifyWebView
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.module.CommonWebActivity
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.module.main.staff.StaffSession.await
import com.galdarix.smart.manufacture.module.main.staff.StaffSession.settle
import com.galdarix.smart.manufacture.module.mine.AccessActivity
import com.galdarix.testsupport.StubServerRule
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
import java.io.File

/** Jobs 26–32: the staff settings hub and what it opens, against the stub server, after a staff login. */
@RunWith(RobolectricTestRunner::class)
class StaffSettingsTest {

    @get:Rule
    val stubServer = StubServerRule()

    private lateinit var restore: () -> Unit

    @Before
    fun session() {
        // Taken before the version and read-state edits below, so restore() puts back the
        // untouched lists.
        restore = StaffSession.keep(stubServer, "versions", "users", "announcements")
        StaffSession.login(stubServer, "alice", "10001", "S100", "Alice Tan")
        StaffSession.publishVersion(stubServer, "1.0.0", false)
        StaffSession.setRead(stubServer, 501, "10001", true)
    }

    @After
    fun putBack() {
        // Put back after every test; the deletion tests remove user 10001 from the store, and this
        // returns it for the tests after them.
        restore()
    }

    /** Me tab → settings row: the hub as the user opens it, with the profile loaded. */
    private fun settings(): NewSetingActivity {
        val main = Robolectric.buildActivity(SMainActivity::class.java).setup().get()
        await("the profile") {
            // The safe calls yield null until the fragment and its view exist, so == true treats
            // that as not loaded yet.
            main.supportFragmentManager.fragments.filterIsInstance<SMineFragment>().firstOrNull()
                ?.requireView()?.requireViewById<TextView>(R.id.tv_mail)?.text?.contains("@") == true // the layout's own text until loaded
        }
        val mine = main.supportFragmentManager.fragments.filterIsInstance<SMineFragment>().single()
        // The settings row starts the hub, which open() then builds from the queued intent.
        mine.requireView().requireViewById<View>(R.id.rl_setting).performClick()
        return open(main, NewSetingActivity::class.java)
    }

    /** Starts the screen the given one started last (it must be of the given class). */
    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        // nextStartedActivity takes the intent off the queue, so each started screen can be taken
        // only once; null makes the class assertion fail.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next?.component?.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private fun click(activity: Activity, id: Int) = activity.requireViewById<View>(id).performClick()

    /**
     * setText replaces the whole field; an empty string clears it.
     */
    private fun type(activity: Activity, id: Int, text: String) = activity.requireViewById<EditText>(id).setText(text)

    private fun stored(field: String) = stubServer.store().userById("10001").get(field).asString

    /** Plays the captcha page inside VerifyCodeDialogFragment: the slider passes (the code goes out), then the page closes. */
    private fun passCaptcha(activity: FragmentActivity, receiver: String) {
        // The captcha dialog may sit in the activity's manager or in a child manager one level
        // down, so both are searched.
        fun dialogs() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<VerifyCodeDialogFragment>()
        // Its view is awaited because the WebView is looked up inside it.
        await("the captcha dialog") { dialogs().any { it.view != null } }
        val dialog = dialogs().single()
        // The !! fails the test if the dialog holds no VerifyWebView.
        val web = find(dialog.requireView())!!
        // The object registered on the WebView as "androidJsBridge" is what the page itself would
        // call, so calling it here acts as the page.
        val page = shadowOf(web).getJavascriptInterface("androidJsBridge") as JsVerifyInterface
        // The receiver's previous code is kept so the wait below ends only on a new one, even if
        // an earlier step already sent a code there.
        val before = stubServer.lastCode(receiver)
        // Reporting a passed slider is what makes the app request the code.
        page.getVerifyResult("""{"data":"slider-passed","callback":"onVerified"}""")
        await("the code sent to $receiver") { stubServer.lastCode(receiver) != null && stubServer.lastCode(receiver) != before }
        // The page must close and the dialog go away before the caller types the code.
        page.closeWebView()
        await("the captcha closes") { dialogs().isEmpty() }
    }

    /**
     * Depth-first search returning the first VerifyWebView found, or null.
     */
    private fun find(view: View): VerifyWebView? = when (view) {
        is VerifyWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun settingsHubOpensPagesClearsCacheAndSignsOutLocally() {
        val hub = settings()
        // The hub exposes the mail and phone it received as fields.
        assertEquals("alice@example.com", hub.mail)
        assertEquals("13800000001", hub.phone)
        assertEquals("Alice Tan", hub.requireViewById<TextView>(R.id.tv_user_name).text.toString())

        // The privacy and terms rows start the web screen with the English pages, chosen by the
        // "en" language set at login.
        click(hub, R.id.rl_protol)
        assertEquals("https://app.example/static/app/privacy/privacy_en.html", shadowOf(hub).nextStartedActivity.getStringExtra("url"))
        click(hub, R.id.rl_text)
        val terms = shadowOf(hub).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, terms.component!!.className)
        assertEquals("https://app.example/static/app/condition/condition_en.html", terms.getStringExtra("url"))
        click(hub, R.id.rl_suport)
        assertEquals("about:blank", shadowOf(hub).nextStartedActivity.dataString)

        // A 4096-byte file gives the clean row something to delete.
        File(hub.cacheDir, "pictures.tmp").writeBytes(ByteArray(4096))
        click(hub, R.id.rl_clean)
        // tv_stay confirms the clean dialog.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_stay).performClick()
        await("the cache emptied") { hub.cacheDir.listFiles()!!.isEmpty() }
        // After cleaning, the size label reads zero bytes.
        await("the size shown") { hub.requireViewById<TextView>(R.id.tv_more).text.toString() == "0 B" }

        click(hub, R.id.btn_logout)
        // The confirmation is a DialogFragment added by a transaction; settle lets it commit
        // before the tag lookup.
        settle(100)
        val confirm = hub.supportFragmentManager.findFragmentByTag("CommonDialog") as DialogFragment
        confirm.requireView().requireViewById<View>(R.id.btn_confirm).performClick()
        // Signing out empties the token and login id, removes the local user row and finishes the
        // hub.
        assertEquals("", PreferenceUtil.suserToken)
        assertEquals("", PreferenceUtil.suserLoginId)
        assertNull(AppDb.getInstance().sUserDao().currentUser)
        assertTrue(hub.isFinishing)
        // The login screen is started through ARouter, which keeps the Application of the JVM's first test.
    }

    @Test
    fun branches_iamIdTypeHidesTheCredentialRows_olderHubSignsOutToo() {
        val hub = settings()
        // The baseline shows the credential rows for the id type the profile load stored.
        assertEquals(View.VISIBLE, hub.requireViewById<View>(R.id.rl_modify_mail).visibility)
        // A new hub is built after the change so that its creation sees the "iam" id type.
        PreferenceUtil.sIdType = "iam"
        val iam = Robolectric.buildActivity(NewSetingActivity::class.java).setup().get()
        for (row in listOf(R.id.rl_chg_pwd, R.id.rl_modify_mail, R.id.rl_modifyphone, R.id.rl_account, R.id.rl_p)) {
            assertEquals(View.GONE, iam.requireViewById<View>(row).visibility)
        }
        // The name row is no longer clickable, so it opens no name screen.
        assertFalse(iam.requireViewById<View>(R.id.rl_name).isClickable)

        // The older settings screen is checked on its update link and the same sign-out flow.
        val older = Robolectric.buildActivity(SSettingActivity::class.java).setup().get()
        click(older, R.id.rl_update)
        // Its update row opens a download page on a different host from the hub's pages.
        assertEquals("https://app-portal.example/static/app/download.html", shadowOf(older).nextStartedActivity.dataString)
        click(older, R.id.btn_logout)
        settle(100)
        (older.supportFragmentManager.findFragmentByTag("CommonDialog") as DialogFragment).requireView().requireViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("", PreferenceUtil.suserToken)
        assertTrue(older.isFinishing)
    }

    @Test
    fun changingTheNameStoresItAndForcesANewLogin_anEmptyNameIsRefused() {
        val hub = settings()
        click(hub, R.id.rl_name)
        val name = open(hub, NameActivity::class.java)
        assertEquals("Alice Tan", name.requireViewById<EditText>(R.id.et_name).text.toString())
        // An empty name is sent; the server refuses it, so the screen stays open and the stored
        // name is unchanged.
        type(name, R.id.et_name, "")
        click(name, R.id.tv_ok)
        // There is no change to await on refusal, so settle waits its default 600 ms.
        settle()
        assertFalse("the server refuses an empty name", name.isFinishing)
        assertEquals("Alice Tan", stored("fullName"))

        type(name, R.id.et_name, "Alice Tan-Lee")
        click(name, R.id.tv_ok)
        // Finishing is the sign that the save succeeded.
        await("the name saved") { name.isFinishing }
        // The new name is written in three places: the store, PreferenceUtil and the local user
        // row.
        assertEquals("Alice Tan-Lee", stored("fullName"))
        assertEquals("Alice Tan-Lee", PreferenceUtil.sfullname)
        assertEquals("Alice Tan-Lee", AppDb.getInstance().sUserDao().currentUser.fullName)
        val result = open(name, ChangePhoneResActivity::class.java)
        // Back from this result screen clears the token and the local user, forcing a new login,
        // unlike the e-mail result in the test below.
        result.onBackPressed()
        assertEquals("", PreferenceUtil.suserToken)
        assertNull(AppDb.getInstance().sUserDao().currentUser)
    }

    @Test
    fun changingTheEmailVerifiesOldAndNewAddress_aWrongCodeStops() {
        val hub = settings()
        click(hub, R.id.rl_modify_mail)
        val first = open(hub, SModifyMailActivity::class.java)
        assertEquals("alice@example.com", first.requireViewById<EditText>(R.id.et_mail).text.toString())
        // Asking for a code opens the captcha first; the code goes out only once it passes.
        click(first, R.id.btn_verify)
        passCaptcha(first, "alice@example.com")
        // Picks a code that is surely wrong: "000000", unless that happens to be the real code,
        // then "999999".
        type(first, R.id.et_verycode, "000000".takeIf { it != stubServer.lastCode("alice@example.com") } ?: "999999")
        click(first, R.id.tv_next)
        // A refused code changes nothing to await, so settle just lets the answer come back.
        settle()
        assertFalse("a wrong code keeps the user on the first step", first.isFinishing)
        type(first, R.id.et_verycode, stubServer.lastCode("alice@example.com")!!)
        click(first, R.id.tv_next)
        await("the old address verified") { first.isFinishing }

        // The second step takes the new address.
        val second = open(first, SModifyMailActivity2::class.java)
        type(second, R.id.et_mail, "alice.tan@example.com")
        click(second, R.id.btn_verify)
        // No captcha here: the code to the new address is sent directly.
        await("the code to the new address") { stubServer.lastCode("alice.tan@example.com") != null }
        type(second, R.id.et_verycode, stubServer.lastCode("alice.tan@example.com")!!)
        click(second, R.id.tv_next)
        await("the new address saved") { second.isFinishing }
        // The new address is saved both in the store and in the local user row.
        assertEquals("alice.tan@example.com", stored("email"))
        assertEquals("alice.tan@example.com", AppDb.getInstance().sUserDao().currentUser.email)
        val result = open(second, ChangePhoneResActivity::class.java)
        // The shared result screen shows the e-mail change title.
        assertTrue(StaffSession.texts(result.window.decorView).contains(result.getString(R.string.modifymail)))
    }

    @Test
    fun backFromTheResultOfAnEmailChangeKeepsTheSession() {
        val hub = settings()
        ChangePhoneResActivity.start(hub, false) // what SModifyMailActivity2 opens once the address is saved
        // Back here must keep the session: login id and local user stay as the login left them.
        open(hub, ChangePhoneResActivity::class.java).onBackPressed()
        assertEquals("alice", PreferenceUtil.suserLoginId)
        assertEquals("Alice Tan", AppDb.getInstance().sUserDao().currentUser?.fullName)
    }

    @Test
    fun permissionsScreenShowsTheGrantsAndOpensTheSystemPage() {
        val hub = settings()
        click(hub, R.id.rl_sys)
        val access = open(hub, AccessActivity::class.java)
        val list = access.requireViewById<RecyclerView>(R.id.recycler_view)
        // Two permission rows; their holders are laid out later, so the first is awaited before
        // clicking.
        assertEquals(2, list.adapter!!.itemCount)
        await("the rows") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the row is its container
        val system = shadowOf(access).nextStartedActivity
        // The row opens the system's app details page for this package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.action)
        assertEquals("package:" + access.packageName, system.dataString)
    }

    @Test
    fun aChosenPictureIsUploadedAndBecomesTheAvatar() {
        val hub = settings()
        click(hub, R.id.rl_head)
        val screen = open(hub, SImageActivity::class.java)
        // 2048 bytes counting 0 to 255 and wrapping, so index 256 becomes byte 0 again.
        val picture = File(screen.cacheDir, "chosen.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // imageHelper is private and read by reflection; renaming the field breaks this test.
        val helper = SImageActivity::class.java.getDeclaredField("imageHelper").apply { isAccessible = true }.get(screen)
        (helper as com.galdarix.imageselector.ImageHelper).compressFile(picture) // what the album/camera result hands on
        // Finishing marks the upload and the save as done.
        await("the avatar saved") { screen.isFinishing }
        val avatar = stored("avatar")
        val fileName = AppDb.getInstance().sUserDao().currentUser.avator
        // The server's avatar URL ends with the file name stored locally; the URL is the failure
        // message.
        assertTrue(avatar, avatar.endsWith(fileName))
        // The uploaded file is kept in the store under that name and is not empty.
        assertTrue(stubServer.store().file(fileName).bytes.isNotEmpty())
    }

    @Test
    fun changingThePhoneVerifiesOldAndNewNumber_anEmptyCodeStops() {
        val hub = settings()
        click(hub, R.id.rl_modifyphone)
        val first = open(hub, SModifyPhoneActivity::class.java)
        // The area code arrives asynchronously; verification starts only once it shows +86.
        await("the area code") { first.requireViewById<TextView>(R.id.tv_cn).text.toString() == "+86" }
        assertEquals("13800000001", first.requireViewById<EditText>(R.id.et_phone).text.toString())
        click(first, R.id.btn_verify)
        // The receiver is the area code joined to the number: +86 and 13800000001.
        passCaptcha(first, "+8613800000001")
        // Next is pressed with the code field empty.
        click(first, R.id.tv_next)
        settle(200)
        assertFalse("no code typed: nothing is checked", first.isFinishing)
        type(first, R.id.et_vefy, stubServer.lastCode("+8613800000001")!!)
        click(first, R.id.tv_next)
        await("the old number verified") { first.isFinishing }

        val second = open(first, SModifyPhoneActivity2::class.java)
        await("the area code") { second.requireViewById<TextView>(R.id.tv_cn).text.toString() == "+86" }
        type(second, R.id.et_phone, "13800000099")
        click(second, R.id.btn_verify)
        // No captcha here: the code goes to the new number directly.
        await("the code to the new number") { stubServer.lastCode("+8613800000099") != null }
        type(second, R.id.et_vefy, stubServer.lastCode("+8613800000099")!!)
        click(second, R.id.tv_next)
        await("the new number saved") { second.isFinishing }
        // The store keeps the number without its area code.
        assertEquals("13800000099", stored("phone"))
        assertEquals("13800000099", AppDb.getInstance().sUserDao().currentUser.phone)
        val result = open(second, ChangePhoneResActivity::class.java)
        assertTrue(StaffSession.texts(result.window.decorView).contains(result.getString(R.string.change_phone_number)))
    }

    @Test
    fun deletingTheAccountByEmailCodeRemovesItAndEndsTheSession() {
        val hub = settings()
        click(hub, R.id.rl_account)
        val delete = open(hub, com.galdarix.smart.manufacture.module.mine.DelVeryfyActivity::class.java)
        // Page 1 of the pager is the e-mail tab; the phone tab shows without turning the pager, as
        // the next test relies on.
        delete.requireViewById<androidx.viewpager2.widget.ViewPager2>(com.galdarix.login.R.id.forget_vp).currentItem = 1
        // The tab fragment is created by the pager, so its view is awaited.
        await("the e-mail tab") { delete.supportFragmentManager.fragments.any { it is com.galdarix.smart.manufacture.module.mine.DelEmailFragment && it.view != null } }
        val tab = delete.supportFragmentManager.fragments.filterIsInstance<com.galdarix.smart.manufacture.module.mine.DelEmailFragment>().single().requireView()
        assertEquals("alice@example.com", tab.requireViewById<EditText>(R.id.et_mail).text.toString())
        tab.requireViewById<View>(R.id.btn_verify).performClick()
        passCaptcha(delete, "alice@example.com")
        // The same surely-wrong trick: "000001", unless that is the real code, then "000002".
        tab.requireViewById<EditText>(R.id.et_verycode).setText("000001".takeIf { it != stubServer.lastCode("alice@example.com") } ?: "000002")
        tab.requireViewById<View>(R.id.tv_next).performClick()
        settle()
        // A wrong code shows no confirmation dialog.
        assertTrue("a wrong code asks nothing", ShadowDialog.getShownDialogs().none { it is com.galdarix.smart.manufacture.widget.dialog.DialogDriver })
        tab.requireViewById<EditText>(R.id.et_verycode).setText(stubServer.lastCode("alice@example.com")!!)
        tab.requireViewById<View>(R.id.tv_next).performClick()
        await("the confirmation") { ShadowDialog.getShownDialogs().any { it is com.galdarix.smart.manufacture.widget.dialog.DialogDriver && it.isShowing } }
        val confirm = ShadowDialog.getShownDialogs().filterIsInstance<com.galdarix.smart.manufacture.widget.dialog.DialogDriver>().single()
        // The confirmation cannot be cancelled with back; only its own buttons close it.
        assertFalse(shadowOf(confirm).isCancelable)
        // tvStay confirms the deletion.
        confirm.tvStay!!.performClick()
        // The user leaves the stub store; restore() puts it back after the test.
        await("the account gone") { stubServer.store().userById("10001") == null }
        await("the session ended") { PreferenceUtil.suserToken == "" }
        assertNull(AppDb.getInstance().sUserDao().currentUser)
    }

    @Test
    fun phoneTab_deletesTheAccountAfterThePhoneCodeCheck() {
        val hub = settings()
        click(hub, R.id.rl_account)
        val delete = open(hub, com.galdarix.smart.manufacture.module.mine.DelVeryfyActivity::class.java)
        // The phone tab is shown without turning the pager.
        await("the phone tab") { delete.supportFragmentManager.fragments.any { it is com.galdarix.smart.manufacture.module.mine.DelPhoneFragment && it.view != null } }
        val tab = delete.supportFragmentManager.fragments.filterIsInstance<com.galdarix.smart.manufacture.module.mine.DelPhoneFragment>().single().requireView()
        await("the area code") { tab.requireViewById<TextView>(R.id.tv_cn).text.toString() == "+86" }
        assertEquals("13800000001", tab.requireViewById<EditText>(R.id.et_phone).text.toString())
        tab.requireViewById<View>(R.id.btn_verify).performClick()
        passCaptcha(delete, "+8613800000001")
        // No wrong-code check here; the real code is typed straight away.
        tab.requireViewById<EditText>(R.id.et_vefy).setText(stubServer.lastCode("+8613800000001")!!)
        tab.requireViewById<View>(R.id.tv_next).performClick()
        await("the confirmation") { ShadowDialog.getShownDialogs().any { it is com.galdarix.smart.manufacture.widget.dialog.DialogDriver && it.isShowing } }
        // The confirmation's tvStay deletes the account, just as in the e-mail tab.
        ShadowDialog.getShownDialogs().filterIsInstance<com.galdarix.smart.manufacture.widget.dialog.DialogDriver>().single().tvStay!!.performClick()
        await("the account gone") { stubServer.store().userById("10001") == null }
        await("the session ended") { PreferenceUtil.suserToken == "" }
    }
}
