/*
 * Checks how a courseware attachment opens and how reading progress is reported.
 * previewAttachmentFile starts a viewer activity that depends on the file type, and the test
 * builds whatever class the intent names. For a countdown, leaving before it ends shows a confirm
 * dialog; when it ends the page gets previewAttachmentComplete. Leaving always answers the page
 * with processStatus: 0 when left early, 2 when read. A call without fileUrl is answered with an
 * error and opens nothing.
 */
package com.galdarix.smart.manufacture.mpaas

import android.app.Application
import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.TextView
import com.galdarix.smart.manufacture.R
import com.galdarix.testsupport.ScreensRule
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A courseware page previews an attachment; the reading countdown keeps the reader until it ends. */
@RunWith(RobolectricTestRunner::class)
class MiniAppPreviewTest {

    @get:Rule
    val screens = ScreensRule()

    private fun openMiniApp(): MiniAppPage {
        MPassHelper.startApp3("20240003", MPassHelper.generateParams4("t", "en", "20240003", "S100", "pages/course/detail", ""))
        return MiniAppPage.opened()
    }

    /**
     * isComplete defaults to 0 (not yet read); the viewer class is taken from the started intent,
     * so any viewer type can be built here.
     */
    private fun preview(app: MiniAppPage, fileUrl: String, countdown: Int, isComplete: Int = 0): Activity {
        app.call("previewAttachmentFile", """{"chapterId":"ch1","coursewareId":"cw1","isComplete":$isComplete,
            "fileUrl":"$fileUrl","fileName":"Safety","countdown":$countdown,"courseId":"c1"}""")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun back(screen: Activity) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        MiniAppPage.idle()
    }

    /**
     * Searches the view tree depth-first for the first WebView; the !! fails when the screen has
     * none.
     */
    private fun loaded(screen: Activity): String? {
        fun find(view: android.view.View): WebView? = view as? WebView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return shadowOf(find(screen.window.decorView)!!).lastLoadedUrl
    }

    @Test
    fun slidesAreReadUntilTheCountdownEnds() {
        val app = openMiniApp()
        val early = preview(app, "https://files.example/safety.pptx", 30)
        // A pptx opens in Common2WebActivity, which loads an online viewer with the file URL as
        // src.
        assertEquals("Common2WebActivity", early.javaClass.simpleName)
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=https://files.example/safety.pptx", loaded(early))
        // 3 s pass out of the 30 s countdown, so reading is not yet done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Back during the countdown opens a dialog instead of finishing the screen.
        back(early)
        assertFalse("leaving early is held", early.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // tv_back confirms leaving early, which answers processStatus 0 and finishes the viewer.
        dialog.findViewById<TextView>(R.id.tv_back)!!.performClick()
        MiniAppPage.idle()
        assertEquals(0, app.got()!!.getIntValue("processStatus"))
        assertTrue(early.isFinishing)

        // With a 2 s countdown, the 3 s of idling below let it run out.
        val read = preview(app, "https://files.example/safety.pptx", 2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The completion event can arrive after the idle, so the test polls for it.
        app.waitFor { it.lastEvent() == "previewAttachmentComplete" }
        assertEquals("cw1", app.got()!!.getString("coursewareId"))
        back(read)
        // Back after the countdown leaves at once with processStatus 2.
        assertEquals(2, app.got()!!.getIntValue("processStatus"))
        assertTrue(read.isFinishing)
    }

    @Test
    fun pdfAndOtherFilesOpenTheirViewers() {
        val app = openMiniApp()
        // isComplete 2 with countdown 0: the file was already read, so there is nothing to wait
        // for.
        val pdf = preview(app, "https://files.example/manual.pdf", 0, isComplete = 2)
        assertEquals("PDFWebActivity", pdf.javaClass.simpleName)
        // A pdf is shown in the bundled pdf.js viewer, with the remote URL as its file parameter.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=https://files.example/manual.pdf", loaded(pdf))
        back(pdf)
        assertEquals(2, app.got()!!.getIntValue("processStatus"))

        val word = preview(app, "https://files.example/rules.docx", 0, isComplete = 2)
        // A docx opens in Word2WebActivity through the same online viewer URL as slides.
        assertEquals("Word2WebActivity", word.javaClass.simpleName)
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=https://files.example/rules.docx", loaded(word))
        back(word)
        assertTrue(word.isFinishing)

        // Without a file there is nothing to open: the page gets an error.
        app.call("previewAttachmentFile", """{"chapterId":"ch1","coursewareId":"cw1","isComplete":2,"fileName":"Safety"}""")
        assertEquals(1, app.got()!!.getIntValue("error"))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
