package com.galdarix.smart.manufacture.entity

/**
 * An app of the home grid: the user's own apps, as getMyAppList returns them.
 */
typealias HomeApp = UserAppBean
