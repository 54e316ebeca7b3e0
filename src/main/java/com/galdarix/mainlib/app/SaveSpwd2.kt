/*
 * Stores a string under "spwd2", overwriting any earlier value; readSpwd2 returns it once this
 * edit completes.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit

suspend fun saveSpwd2(value: String) {
    val util = PreferenceUtil.dataStoreUtil
    util.dataStore.edit { preferences ->
        preferences[stringPreferencesKey("spwd2")] = value
    }
}
