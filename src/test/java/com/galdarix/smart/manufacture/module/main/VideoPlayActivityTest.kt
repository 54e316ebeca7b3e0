/*
 * Opens the video page, checks that the player's quality sources and selected key are set, then
 * clicks the button and checks the popup it opens. The main looper is pumped until the popup's
 * progress text ends in a percent sign. Back must then close the popup and leave the page open.
 */
package com.galdarix.smart.manufacture.module.main

import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.widget.JzvdVideoView
import com.galdarix.testsupport.ScreensRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video page: the player holds the three qualities at 240p; the button's popup counts its progress up. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayActivityTest {

    @get:Rule
    val screens = ScreensRule()

    @Test
    fun videoPageSetsUpThePlayerAndCountsInItsPopup() {
        val page = Robolectric.buildActivity(VideoPlayActivity::class.java).setup().get()
        val player = page.findViewById<JzvdVideoView>(R.id.jz_video)!!
        // Comparing the keys as a list also checks their order, so the map must keep 720p, 480p,
        // 240p in insertion order.
        assertEquals(listOf("720p", "480p", "240p"), player.jzDataSource.urlsMap.keys.toList())
        assertEquals("240p", player.jzDataSource.currentKey)

        page.findViewById<TextView>(R.id.btn1)!!.performClick()
        val popup = shadowOf(page.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val progress = popup.contentView.findViewById<TextView>(com.galdarix.mainlib.R.id.tv_progress)!!
        val deadline = System.currentTimeMillis() + 5000
        // Polls for at most 5 seconds, idling the main looper and sleeping 20 ms a round so that
        // posted updates run and real time passes between them.
        while (!progress.text.endsWith("%") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The pattern accepts 1% to 99% only: "7%" and "42%" match, while "0%" and "100%" fail.
        // The shown text serves as the failure message.
        assertTrue(progress.text.toString(), progress.text.matches(Regex("[1-9][0-9]?%")))

        // onKeyDown must return true, meaning the first back is used up by closing the popup, not
        // by finishing the page.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(popup.isShowing)
        assertFalse(page.isFinishing)
    }
}
