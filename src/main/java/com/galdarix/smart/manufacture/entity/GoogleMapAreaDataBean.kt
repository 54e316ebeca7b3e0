package com.galdarix.smart.manufacture.entity

/**
 * The shops a mini-app page sends to its map ("renderShop"): each is drawn as a pin, and a tap reports it back.
 */
class GoogleMapAreaDataBean {
    var list: MutableList<GoogleMapAreaData> = mutableListOf()

    class GoogleMapAreaData {
        var id: String? = null
        var name: String? = null
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        /** 1: the shop is a standard pick-up and delivery point (blue pin); any other value: an ordinary shop. */
        var gtmShop: Int = 0
        var streetAddress: String? = null
        var imageUrl: String? = null
        var phone: String? = null
    }
}
