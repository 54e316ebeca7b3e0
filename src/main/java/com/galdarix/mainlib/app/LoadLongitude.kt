/*
 * Reads the stored longitude as text from the first DataStore snapshot, returning null if it was
 * never written.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun loadLongitude():String? {
    return PreferenceUtil.getDataStore().dataStore.data.map {
        it[stringPreferencesKey("longitude")]
    }.first()
}
