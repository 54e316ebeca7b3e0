package com.galdarix.smart.manufacture.entity

/**
 * The geocoding result's recommended viewport: its north-east and south-west corners.
 */
data class Viewport(
    val northeast: Location,
    val southwest: Location
)
