package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit

suspend fun setPrivatePairData(value: String) {
    val key = PreferencesKeys.stringKey("PrivatePair")
    // Suspends until the edit is written; replaces any earlier stored value.
    PreferenceUtil.dataStoreUtil.dataStore.edit { it[key] = value }
}
