/*
 * Holds one typed, titled entry with its content and time; all four strings are required and
 * non-null.
 */
package com.galdarix.smart.manufacture.entity

data class Do(
    val type:String,
    val title:String,
    val content:String,
    val time:String
)
