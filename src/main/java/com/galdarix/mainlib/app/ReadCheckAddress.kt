/*
 * Reads the string stored under the "checkAddress" preference key once, returning null until
 * writeCheckAddress has saved a value. Both functions must use the same key name and String key
 * type, or this read will miss the writer's value.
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

suspend fun readCheckAddress(): String? {
    val util = PreferenceUtil.getDataStore()
    // Key type is picked from the value type; String always ends up as a string key
    @Suppress("UNCHECKED_CAST")
    val key = when (String::class) {
        // The subject is the fixed class String, so this Int branch is tested and fails, and the
        // String branch below always produces the key.
        Int::class -> intPreferencesKey("checkAddress")
        String::class -> stringPreferencesKey("checkAddress")
        Double::class -> doublePreferencesKey("checkAddress")
        Float::class -> floatPreferencesKey("checkAddress")
        Boolean::class -> booleanPreferencesKey("checkAddress")
        else -> stringPreferencesKey("checkAddress")
    } as Preferences.Key<String>
    // first() suspends until the store emits its current snapshot and then stops collecting, so
    // later writes are not seen here; a missing key yields null.
    val v = util.dataStore.data.map { it[key] }.first()
    return v
}
