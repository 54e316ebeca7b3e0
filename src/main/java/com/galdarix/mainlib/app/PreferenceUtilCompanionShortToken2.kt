/*
 * Writes the short token under "shortToken", the same key getShortToken reads, overwriting any
 * previous value.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun PreferenceUtil.Companion.saveShortToken(value: String) {
    dataStoreUtil.dataStore.edit { preferences ->
        preferences[stringPreferencesKey("shortToken")] = value
    }
}
