/*
 * Reads the "shortToken" string preference once, taking only the current snapshot of the
 * preferences flow.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun PreferenceUtil.Companion.getShortToken(): String? {
    val key = stringPreferencesKey("shortToken")
    // first() stops collecting after one emission, and the result is null when no token was ever
    // saved.
    return dataStoreUtil.dataStore.data.map { preferences -> preferences[key] }.first()
}
