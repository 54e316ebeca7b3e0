package com.galdarix.smart.manufacture.entity

/**
 * The areas a mini-app page sends to its map ("renderArea"): each is drawn as a bubble reading joined/total.
 */
class GoogleMapShopDataBean {
    var list: MutableList<GoogleMapData> = mutableListOf()

    class GoogleMapData {
        var name: String? = null
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        var industryQty: Int = 0
        var joinedQty: Int = 0
        var notJoinedQty: Int = 0
    }
}
