/*
 * Holds a lat and lng coordinate pair as two Doubles.
 */
package com.galdarix.smart.manufacture.entity

data class Location(
    val lat: Double,
    val lng: Double
)
