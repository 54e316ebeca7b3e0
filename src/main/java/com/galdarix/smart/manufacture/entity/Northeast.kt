/*
 * Holds a lat and lng pair as Doubles, the same shape as Location.
 */
package com.galdarix.smart.manufacture.entity

data class Northeast(
    val lat: Double,
    val lng: Double
)
