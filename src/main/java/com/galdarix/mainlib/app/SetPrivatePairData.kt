/*
 * Stores a string under the PrivatePair key in the shared DataStore, replacing any previous value.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit

suspend fun setPrivatePairData(value: String) {
    val key = stringPreferencesKey("PrivatePair")
    PreferenceUtil.dataStoreUtil.dataStore.edit { it[key] = value }
}
