package com.galdarix.smart.manufacture.entity

/**
 * The renderArea message of the mini-app map tag: areas with their shop counts. Plain classes
 * with no-argument constructors, as fastjson builds them.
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
