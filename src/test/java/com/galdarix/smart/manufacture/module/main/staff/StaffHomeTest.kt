package com.galdarix.smart.manufacture.module.main.staff

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.testsupport.StubServerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StaffHomeTest {

    @get:Rule
    val stubServer = StubServerRule()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun explore() {
        PreferenceUtil.sType = "AAC"
        PreferenceUtil.suserToken = stubServer.issueToken("alice")
        PreferenceUtil.suserId = "10001"
        PreferenceUtil.saleCode = "S100"
        val activity = Robolectric.buildActivity(SMainActivity::class.java).setup().get()
        repeat(150) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("TEXTS: " + texts(activity.window.decorView))
        println("PAIR: " + PreferenceUtil.getPrivatePairData())
        println("CRASH: " + PreferenceUtil.CRASH_DEVICE_MODEL)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<SHomeFragment>().single()
        println("GRID: " + home.appAdapter.data.map { it.title })
        println("HOMEFRAGS: " + home.childFragmentManager.fragments)
        println("DIALOG: " + org.robolectric.shadows.ShadowDialog.getLatestDialog())
        println("TOPAPPS: " + com.alipay.mobile.framework.LauncherApplicationAgent.getInstance().microApplicationContext.topApps.map { it.appId + " " + it.params })
        println("BADGE: " + activity.tb.isHidden)
    }
}
