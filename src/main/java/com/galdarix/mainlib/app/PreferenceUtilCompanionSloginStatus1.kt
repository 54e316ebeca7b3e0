/*
 * Reads the Int stored under "user_slogin_stats", the key saveSloginStatus writes, from one
 * preferences snapshot.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun PreferenceUtil.Companion.getSloginStatus(): Int? {
    val key = intPreferencesKey("user_slogin_stats")
    // The result is null when no value is stored for that key.
    return dataStoreUtil.dataStore.data.map { preferences -> preferences[key] }.first()
}
