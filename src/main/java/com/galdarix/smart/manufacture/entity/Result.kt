/*
 * Immutable record of one address result: its components, formatted text, geometry, identifiers
 * and types.
 */
package com.galdarix.smart.manufacture.entity

data class Result(
    val address_components: List<AddressComponent>,
    val formatted_address: String,
    val geometry: Geometry,
    val place_id: String,
    val plus_code: PlusCode,
    val types: List<String>
)
