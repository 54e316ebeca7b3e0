/*
 * Stores the chosen default language under "default_language", overwriting the old entry, so that
 * readDefaultLanguage returns it. The key is built inside the edit transaction with the same name
 * and type as the reader, so renaming it in only one file would split them.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun writeDefaultLanguage(value: String) {
    val util = PreferenceUtil.getDataStore()
    // The transform runs inside one atomic edit; the call returns only after the store has been
    // updated.
    util.dataStore.edit { preferences ->
        // Key type is picked from the value type; String always ends up as a string key
        @Suppress("UNCHECKED_CAST")
        val key = when (String::class) {
            Int::class -> intPreferencesKey("default_language")
            String::class -> stringPreferencesKey("default_language")
            Double::class -> doublePreferencesKey("default_language")
            Float::class -> floatPreferencesKey("default_language")
            Boolean::class -> booleanPreferencesKey("default_language")
            else -> stringPreferencesKey("default_language")
        } as Preferences.Key<String>
        // Assignment replaces the previous language; since value is non-null, this function can
        // set the entry but never clear it.
        preferences[key] = value
    }
}
