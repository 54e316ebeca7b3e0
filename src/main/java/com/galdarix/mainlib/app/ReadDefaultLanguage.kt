/*
 * Fetches the value saved under "default_language" once, yielding null if writeDefaultLanguage has
 * never stored it. The key name and String type here must match that writer, or reads will miss.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun readDefaultLanguage(): String? {
    val util = PreferenceUtil.getDataStore()
    // Key type is picked from the value type; String always ends up as a string key
    @Suppress("UNCHECKED_CAST")
    val key = when (String::class) {
        // The unchecked cast below is erased at runtime and checks nothing, so a wrong key type
        // here would only fail later, when the value is used.
        Int::class -> intPreferencesKey("default_language")
        String::class -> stringPreferencesKey("default_language")
        Double::class -> doublePreferencesKey("default_language")
        Float::class -> floatPreferencesKey("default_language")
        Boolean::class -> booleanPreferencesKey("default_language")
        else -> stringPreferencesKey("default_language")
    } as Preferences.Key<String>
    // Only the first emission is taken, giving a one-time snapshot; read errors from the store
    // reach the caller, since nothing here catches them.
    val v = util.dataStore.data
        .map { it[key] }.first()
    return v
}
