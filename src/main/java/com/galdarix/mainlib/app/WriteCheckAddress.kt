/*
 * Saves a string under the "checkAddress" preference key, replacing any earlier value, for
 * readCheckAddress to return later. The edit block is one transaction on the store: the key is
 * built inside it, the entry is set, and other keys are kept.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun writeCheckAddress(value: String) {
    val util = PreferenceUtil.getDataStore()
    // edit suspends until the change is written, so a later read sees the new value; if the write
    // fails, the exception reaches the caller.
    util.dataStore.edit { preferences ->
        // Key type is picked from the value type; String always ends up as a string key
        @Suppress("UNCHECKED_CAST")
        val key = when (String::class) {
            Int::class -> intPreferencesKey("checkAddress")
            String::class -> stringPreferencesKey("checkAddress")
            Double::class -> doublePreferencesKey("checkAddress")
            Float::class -> floatPreferencesKey("checkAddress")
            Boolean::class -> booleanPreferencesKey("checkAddress")
            else -> stringPreferencesKey("checkAddress")
        } as Preferences.Key<String>
        // An empty string is stored as given, so readCheckAddress then returns it instead of null.
        preferences[key] = value
    }
}
