/*
 * Opens the shops mini app through MPassHelper and renders a GTM_Custom_MapView element named
 * "map1" through NBComponent calls. StandInRenderer records the map that render creates, so a test
 * can read its markers and circles and fake user taps and camera moves. mapEvent then reads what
 * the view reported back to the page. The first test walks shops, taps, a user camera move, areas
 * and an unknown action in order. The second sends render and renderShop through the JavaScript
 * bridge before the main looper runs.
 */
package com.galdarix.smart.manufacture.widget

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.nebulacore.core.H5PageImpl
import com.galdarix.smart.manufacture.mpaas.MPassHelper
import com.galdarix.smart.manufacture.mpaas.MiniAppPage
import com.galdarix.testsupport.ScreensRule
import com.google.android.gms.maps.host.StandInRenderer
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A mini-app page's GTM_Custom_MapView tag: the registered GoogleMapView shows the shops and areas the page sends
 * as markers on the map and reports taps and camera moves back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleMapEmbedTest {

    @get:Rule
    val screens = ScreensRule()

    /**
     * Returns the "data" object of the page's latest event with this name, or null if the page got
     * none.
     */
    private fun MiniAppPage.mapEvent(name: String): JSONObject? = event("nbcomponent.GTM_Custom_MapView.$name")?.getJSONObject("data")

    @Test
    fun pageMapShowsWhatItIsSentAndReportsTaps() {
        // Installed before render, so the map the render creates is the one that
        // StandInRenderer.maps() lists.
        StandInRenderer.install()
        MPassHelper.startApp3("20240007", MPassHelper.generateParams4("t", "en", "20240007", "S100", "pages/shops/map", ""))
        val app = MiniAppPage.opened()
        app.call("NBComponent.render", """{"element":"map1","type":"GTM_Custom_MapView","width":1080,"height":1200,
            "data":{"latitude":3.07,"longitude":101.51,"zoom":12,"bound":500,"style":{}}}""")
        assertTrue(app.page.getEmbedView("map1") is GoogleMapView)
        // last() is the map of the render just made.
        val map = StandInRenderer.maps().last()
        MiniAppPage.idle()
        assertNull("the first placement is not reported", app.mapEvent("onChangeLocation"))

        app.call("NBComponent.sendMessage", """{"element":"map1","actionType":"renderShop","data":{"list":[
            {"id":"S1","name":"Shop One","latitude":3.071,"longitude":101.511,"gtmShop":1,"phone":"0123"},
            {"id":"S2","name":"Shop Two","latitude":3.072,"longitude":101.512,"gtmShop":0}]}}""")
        // Markers follow the list's order, and a shop gets one whether gtmShop is 1 or 0.
        assertEquals(listOf("Shop One", "Shop Two"), map.markers.map { it.options.title })
        // The circle's radius is the render's "bound" of 500.
        assertEquals(500.0, map.circles.single().radius, 0.0)
        map.tapMarker(map.markers[0])
        MiniAppPage.idle()
        // The tap event carries the tapped shop's own fields, here its id S1.
        assertEquals("S1", app.mapEvent("onTapShop")!!.getString("id"))
        assertNull("the tap's own camera move is not reported", app.mapEvent("onChangeLocation"))

        map.moveCameraByUser(LatLng(3.2, 101.6), 9f)
        MiniAppPage.idle()
        val moved = app.mapEvent("onChangeLocation")!!
        // The float zoom 9f comes back to the page as 9.0.
        assertEquals(9.0, moved.getDouble("zoom"), 0.0)
        assertEquals(3.2, moved.getJSONObject("location").getDouble("latitude"), 0.0)

        app.call("NBComponent.sendMessage", """{"element":"map1","actionType":"renderArea","data":{"list":[
            {"name":"Selangor","latitude":3.1,"longitude":101.5,"industryQty":340,"joinedQty":12,"notJoinedQty":328}]}}""")
        // renderArea replaces the two shop markers rather than adding to them, so one marker
        // remains, not three.
        assertEquals(1, map.markers.size)
        map.tapMarker(map.markers[0])
        MiniAppPage.idle()
        // The area tap reports the area's figures, here industryQty 340.
        assertEquals(340, app.mapEvent("onTapArea")!!.getIntValue("industryQty"))

        app.call("NBComponent.sendMessage", """{"element":"map1","actionType":"unknownAction","data":{}}""")
        // An unknown actionType leaves the map as it was.
        assertEquals(1, map.markers.size)
    }

    @Test
    fun shopsSentTogetherWithTheRenderAreShownOnceTheMapIsReady() {
        StandInRenderer.install()
        MPassHelper.startApp3("20240007", MPassHelper.generateParams4("t", "en", "20240007", "S100", "pages/shops/map", ""))
        val app = MiniAppPage.opened()
        // Calls the page's JavaScript entry directly, with a callback id as the third argument, as
        // the page's own script would.
        val bridge = shadowOf(app.page.webView).getJavascriptInterface(H5PageImpl.JS_ENTRY_NAME) as H5PageImpl.JsEntry
        bridge.call("NBComponent.render", """{"element":"map1","type":"GTM_Custom_MapView","width":1080,"height":1200,
            "data":{"latitude":3.07,"longitude":101.51,"zoom":12,"bound":500,"style":{}}}""", "1")
        // Sent before the looper is idled, so the shop list arrives before the map is ready; it
        // still shows once the idle at the next step runs.
        bridge.call("NBComponent.sendMessage", """{"element":"map1","actionType":"renderShop","data":{"list":[
            {"id":"S1","name":"Shop One","latitude":3.071,"longitude":101.511,"gtmShop":1}]}}""", "2")
        MiniAppPage.idle()
        assertEquals(listOf("Shop One"), StandInRenderer.maps().last().markers.map { it.options.title })
    }
}
