/*
 * Reads the "slogintype" string preference once from the current DataStore snapshot.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun PreferenceUtil.Companion.getSlogintype(): String? {
    val key = stringPreferencesKey("slogintype")
    // first() suspends until the data is available, and the result is null when the key is absent.
    return dataStoreUtil.dataStore.data.map { preferences -> preferences[key] }.first()
}
