/*
 * Persists the device identifier under "device_id", replacing any earlier one, for readDeviceId to
 * return. The write goes through one edit transaction that keeps every other stored key.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun writeDeviceId(value: String) {
    val util = PreferenceUtil.getDataStore()
    // edit suspends until the new preferences are saved, and any failure in the write is thrown to
    // the caller.
    util.dataStore.edit { preferences ->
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
        // Writing the same identifier twice just stores it again; the stored value is replaced
        // whole, never merged.
        preferences[key] = value
    }
}
