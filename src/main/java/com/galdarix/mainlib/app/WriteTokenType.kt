/*
 * Stores a string under "access_token_type" in the shared preferences DataStore, where
 * readTokenType finds it; a later call overwrites the earlier value.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun writeTokenType(value: String) {
    val key = "access_token_type"
    // The edit is atomic and returns once committed.
    PreferenceUtil.dataStoreUtil.dataStore.edit { preferences ->
        // The key's type follows the type of the stored value
        val preferencesKey = when (String::class) {
            Int::class -> intPreferencesKey(key)
            String::class -> stringPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> stringPreferencesKey(key)
        } as Preferences.Key<String>
        // Only the String branch can match, and the cast to Key<String> lets a String be assigned
        // here.
        preferences[preferencesKey] = value
    }
}
