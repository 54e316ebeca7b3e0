/*
 * Serializable record holding a title, an icon string and an integer.
 */
package com.galdarix.smart.manufacture.entity

import java.io.Serializable

data class App(val title: String, val icon: String,val testD:Int) : Serializable
