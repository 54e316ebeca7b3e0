/*
 * Checks that a mini-app page's custom video tag is drawn by a native player over the page, driven
 * entirely through bridge calls. The render call picks the start URL and the seek position from
 * its data, and a later play message switches the same player to another entry of the list. A tag
 * type with no registered view is answered with an error instead of a view.
 */
package com.galdarix.smart.manufacture.mpaas

import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.widget.JzvdVideoView
import com.galdarix.smart.manufacture.widget.TinyAppVideoView
import com.galdarix.testsupport.ScreensRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A mini-app page renders its custom tags; the view registered for the video tag comes over the page (the map tag: GoogleMapEmbedTest). */
@RunWith(RobolectricTestRunner::class)
class MiniAppEmbedViewTest {

    @get:Rule
    val screens = ScreensRule()

    @Test
    fun videoTagRendersTheRegisteredPlayer() {
        // startApp3 only leaves an H5Activity start intent behind, so MiniAppPage.opened() must
        // come right after it to build that page.
        MPassHelper.startApp3("20240006", MPassHelper.generateParams4("t", "en", "20240006", "S100", "pages/course/video", ""))
        val app = MiniAppPage.opened()
        // The list is escaped so it can sit as a string inside the render data; entry 0 is the
        // 720p file, entry 1 the 480p file.
        val urls = """[{\"quality\":\"720p\",\"url\":\"https://files.example/v720.mp4\"},{\"quality\":\"480p\",\"url\":\"https://files.example/v480.mp4\"}]"""
        app.call("NBComponent.render", """{"element":"video1","type":"gtm_custom_video","width":320,"height":180,
            "data":{"urlList":"$urls","play_index":"1","currentTime":"3.5","poster":""}}""")
        assertTrue(app.page.getEmbedView("video1") is TinyAppVideoView)
        val player = app.activity.findViewById<JzvdVideoView>(R.id.jz_video)!!
        // play_index "1" selects the second entry, so the 480p URL is loaded.
        assertEquals("https://files.example/v480.mp4", player.jzDataSource.currentUrl)
        // currentTime "3.5" seconds becomes a pending seek of 3.5 × 1000 = 3500 ms.
        assertEquals(3500L, player.seekToInAdvance)

        // play_index "0" on the same element retargets the existing player to the 720p entry.
        app.call("NBComponent.sendMessage", """{"element":"video1","actionType":"play","data":{"urlList":"$urls","play_index":"0","currentTime":"0"}}""")
        assertEquals("https://files.example/v720.mp4", player.jzDataSource.currentUrl)

        app.call("NBComponent.render", """{"element":"x1","type":"unknown_tag","data":{}}""")
        assertEquals(1, app.answer()!!.getIntValue("error"))
    }
}
