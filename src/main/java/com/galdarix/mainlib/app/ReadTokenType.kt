/*
 * Reads the string stored under "access_token_type" in the shared preferences DataStore, where
 * writeTokenType puts it, returning null if none is stored.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun readTokenType(): String? {
    // The key's type follows the type of the read value
    val key = when (String::class) {
        Int::class -> intPreferencesKey("access_token_type")
        String::class -> stringPreferencesKey("access_token_type")
        Double::class -> doublePreferencesKey("access_token_type")
        Float::class -> floatPreferencesKey("access_token_type")
        Boolean::class -> booleanPreferencesKey("access_token_type")
        else -> stringPreferencesKey("access_token_type")
    }
    // first() returns the value from the current snapshot, suspending until the store is loaded.
    return PreferenceUtil.dataStoreUtil.dataStore.data.map { it[key] }.first() as String?
}
