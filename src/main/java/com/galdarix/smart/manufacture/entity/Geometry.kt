/*
 * Groups a Location, a location type and a Viewport; none is optional or nullable.
 */
package com.galdarix.smart.manufacture.entity

data class Geometry(
    val location: Location,
    val location_type: String,
    val viewport: Viewport
)
