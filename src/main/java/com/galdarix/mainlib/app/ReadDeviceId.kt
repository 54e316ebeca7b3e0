/*
 * Returns the stored device identifier from the preferences DataStore, or null before
 * writeDeviceId has run. The "device_id" name and String key type are shared with that writer and
 * must stay the same in both.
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

suspend fun readDeviceId(): String? {
    val util = PreferenceUtil.getDataStore()
    // Key type is picked from the value type; String always ends up as a string key
    @Suppress("UNCHECKED_CAST")
    val key = when (String::class) {
        Int::class -> intPreferencesKey("device_id")
        String::class -> stringPreferencesKey("device_id")
        Double::class -> doublePreferencesKey("device_id")
        Float::class -> floatPreferencesKey("device_id")
        Boolean::class -> booleanPreferencesKey("device_id")
        else -> stringPreferencesKey("device_id")
    } as Preferences.Key<String>
    // map then first() yields a single snapshot value and ends collection; a key with no entry
    // returns null rather than throwing.
    val v = util.dataStore.data.map { it[key] }.first()
    return v
}
