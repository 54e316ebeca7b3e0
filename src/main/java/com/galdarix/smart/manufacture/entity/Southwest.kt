/*
 * Pairs a latitude and a longitude as Doubles, compared by value.
 */
package com.galdarix.smart.manufacture.entity

data class Southwest(
    val lat: Double,
    val lng: Double
)
