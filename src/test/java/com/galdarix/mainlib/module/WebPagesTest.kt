/*
 * Checks the app's web screens in Robolectric. Helpers build a screen from an intent or from what
 * a launcher method started, find its WebView by walking the view tree, read the title view and
 * the latest popup, and send a full back key press before running the main looper. The tests drive
 * the WebView's client callbacks by hand through its shadow and set history with setCanGoBack.
 * That way titles, loaded URLs, back behaviour and the loading popup can be checked without a real
 * page load.
 */
package com.galdarix.mainlib.module

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.galdarix.mainlib.R
import com.galdarix.mainlib.widget.WebViewLandActivity
import com.galdarix.smart.manufacture.mpaas.WebviewActivity
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web screens: a page opens by URL with its title, back walks its history, then closes. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * The intent's target class is set here, so callers pass only extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** Opens the screen a launcher method started. */
    private fun <T : Activity> started(type: Class<T>): T {
        // The next started intent is taken off the queue, and its class must match before the
        // screen is built from it.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun webView(screen: Activity): WebView {
        // A depth-first search that returns the first WebView in child order, or null if the tree
        // has none.
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // The search starts at the decor view, so it covers the whole window.
        return find(screen.window.decorView)!!
    }

    private fun title(screen: Activity) = screen.findViewById<TextView>(R.id.tv_title)!!.text.toString()

    /**
     * The latest popup window the application shadow has seen, which may be null.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    private fun back(screen: Activity) {
        // A full press, down then up; idling the main looper afterwards runs anything the key
        // handling posted.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pageOpensWithItsTitleAndBackWalksItsHistoryThenCloses() {
        val terms = stubServer.baseUrl() + "static/app/condition/condition_en.html"
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonWebActivity.launchWithTitle(launcher, "Terms of use", terms)
        val page = started(CommonWebActivity::class.java)
        assertEquals("Terms of use", title(page))
        val web = webView(page)
        // The URL passed to launchWithTitle is the one loaded.
        assertEquals(terms, shadowOf(web).lastLoadedUrl)

        // A link in the page stays in the page.
        val link = stubServer.baseUrl() + "static/app/condition/section2.html"
        // A hand-built request for a link inside the page; the check below shows the client loads
        // it in the same WebView.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertEquals(link, shadowOf(web).lastLoadedUrl)
        // With history, back steps the WebView back once and leaves the screen open; without
        // history, the same key closes the screen.
        shadowOf(web).setCanGoBack(true)
        back(page)
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(page.isFinishing)
        shadowOf(web).setCanGoBack(false)
        back(page)
        assertTrue(page.isFinishing)
    }

    @Test
    fun untitledPageTakesThePageTitleAndTextIsLoadedAsData() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonWebActivity.launchWithTitle(launcher, null, stubServer.baseUrl() + "static/app/privacy/privacy_en.html")
        val page = started(CommonWebActivity::class.java)
        // No title was passed, so the one the page reports fills the title bar.
        shadowOf(webView(page)).webChromeClient.onReceivedTitle(webView(page), "Privacy Policy")
        assertEquals("Privacy Policy", title(page))

        // With the last argument true, the second argument is loaded as data and the first becomes
        // the title.
        CommonWebActivity.launchActivity(launcher, "notice.txt", "<p>Shift starts at 8</p>", true)
        val text = started(CommonWebActivity::class.java)
        assertEquals("<p>Shift starts at 8</p>", shadowOf(webView(text)).lastLoadDataWithBaseURL.data)
        assertEquals("notice.txt", title(text))
    }

    @Test
    fun secondWebScreenShowsLoadingUntilThePageFinishes() {
        val url = stubServer.baseUrl() + "static/app/download.html"
        val page = open(CommonWebActivity2::class.java, Intent().putExtra("url", url))
        val web = webView(page)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // A full page load, callbacks included, ends with no popup showing.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        shadowOf(Looper.getMainLooper()).idle()
        // Both a null popup and a popup that is not showing pass.
        assertNull(popup()?.takeIf { it.isShowing })

        val loading = open(CommonWebActivity2::class.java, Intent().putExtra("url", url))
        // A page that has started loading shows the loading popup.
        shadowOf(webView(loading)).webViewClient.onPageStarted(webView(loading), url, null)
        assertTrue(popup().isShowing)
        // Back dismisses the popup first and keeps the screen open.
        back(loading)
        assertFalse(popup().isShowing)
        assertFalse(loading.isFinishing)
    }

    @Test
    fun plainAndLandscapeScreensLoadTheirAddressOrNothing() {
        val url = stubServer.baseUrl() + "static/app/download.html"
        val plain = open(WebviewActivity::class.java, Intent().putExtra("web", url))
        assertEquals(url, shadowOf(webView(plain)).lastLoadedUrl)
        // Without a "web" extra, nothing is loaded.
        assertNull(shadowOf(webView(open(WebviewActivity::class.java, Intent()))).lastLoadedUrl)

        val land = open(WebViewLandActivity::class.java, Intent().putExtra("web", url))
        assertEquals(url, shadowOf(webView(land)).lastLoadedUrl)
        // The same button toggles between landscape and sensor orientation.
        land.findViewById<View>(R.id.ll_change_screen)!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, land.requestedOrientation)
        land.findViewById<View>(R.id.ll_change_screen)!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, land.requestedOrientation)
        // An empty address loads nothing either.
        assertNull(shadowOf(webView(open(WebViewLandActivity::class.java, Intent().putExtra("web", "")))).lastLoadedUrl)
    }
}
