package com.galdarix.smart.manufacture.widget

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5Bridge
import com.alipay.mobile.nebula.view.EmbedViewHost
import com.alipay.mobile.nebulacore.core.H5PageImpl
import com.google.android.gms.maps.host.StandInRenderer
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A mini-app page's GTM_Custom_MapView tag: the registered GoogleMapView shows the shops and areas the page sends
 * as markers on the map and reports taps and camera moves back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleMapEmbedTest {

    private val events = mutableListOf<Pair<String, JSONObject>>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun lastEvent(name: String): JSONObject =
        events.last { it.first == "nbcomponent.GTM_Custom_MapView.$name" }.second.getJSONObject("data")

    @Test
    fun pageMapShowsWhatItIsSentAndReportsTaps() {
        StandInRenderer.install()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = H5PageImpl(activity, "https://tiny.app/index.html", H5Bridge { action, data, _ -> events.add(action to data) })
        val embed = EmbedViewHost.create(activity, page, "GTM_Custom_MapView", "map1") as GoogleMapView
        activity.setContentView(EmbedViewHost.render(embed, 1080, 1200, mutableMapOf()))
        embed.onReceivedRender(JSON.parseObject("""{"latitude":3.07,"longitude":101.51,"zoom":12,"bound":500,"style":{}}"""), null)
        idle()
        val map = StandInRenderer.maps().last()
        idle()
        assertTrue("the first placement is not reported", events.isEmpty())

        embed.onReceivedMessage("renderShop", JSON.parseObject("""{"list":[
            {"id":"S1","name":"Shop One","latitude":3.071,"longitude":101.511,"gtmShop":1,"phone":"0123"},
            {"id":"S2","name":"Shop Two","latitude":3.072,"longitude":101.512,"gtmShop":0}]}"""), null)
        assertEquals(listOf("Shop One", "Shop Two"), map.markers.map { it.options.title })
        assertEquals(500.0, map.circles.single().radius, 0.0)
        map.tapMarker(map.markers[0])
        assertEquals("S1", lastEvent("onTapShop").getString("id"))
        idle()
        assertTrue("the tap's own camera move is not reported", events.none { it.first.endsWith("onChangeLocation") })

        map.moveCameraByUser(LatLng(3.2, 101.6), 9f)
        idle()
        val moved = lastEvent("onChangeLocation")
        assertEquals(9.0, moved.getDouble("zoom"), 0.0)
        assertEquals(3.2, moved.getJSONObject("location").getDouble("latitude"), 0.0)

        embed.onReceivedMessage("renderArea", JSON.parseObject("""{"list":[
            {"name":"Selangor","latitude":3.1,"longitude":101.5,"industryQty":340,"joinedQty":12,"notJoinedQty":328}]}"""), null)
        assertEquals(1, map.markers.size)
        map.tapMarker(map.markers[0])
        assertEquals(340, lastEvent("onTapArea").getIntValue("industryQty"))

        embed.onReceivedMessage("unknownAction", JSONObject(), null)
        assertEquals(1, map.markers.size)
    }
}
