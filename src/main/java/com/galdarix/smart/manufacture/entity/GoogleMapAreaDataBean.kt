package com.galdarix.smart.manufacture.entity

/**
 * The renderShop message of the mini-app map tag: the shops to pin. Plain classes with
 * no-argument constructors, as fastjson builds them.
 */
class GoogleMapAreaDataBean {
    var list: MutableList<GoogleMapAreaData> = mutableListOf()

    class GoogleMapAreaData {
        var id: String? = null
        var name: String? = null
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        /** 1 for a standard pick-up and delivery shop (blue pin), anything else an ordinary shop. */
        var gtmShop: Int = 0
        var streetAddress: String? = null
        var imageUrl: String? = null
        var phone: String? = null
    }
}
