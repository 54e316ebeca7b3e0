/*
 * Writes a device model string into the preferences DataStore under "crash_device_model",
 * replacing any earlier value.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * 写数据
 */
suspend fun saveCrashDeviceModel(value: String) {
    // edit runs the block as one transaction and suspends until the change is persisted.
    PreferenceUtil.getDataStore().getDataStore().edit { pf ->
        val key = when (String::class) {
            Int::class -> intPreferencesKey("crash_device_model")
            // The fixed subject String::class makes this the branch taken, so the key is a string
            // key.
            String::class -> stringPreferencesKey("crash_device_model")
            Double::class -> doublePreferencesKey("crash_device_model")
            Float::class -> floatPreferencesKey("crash_device_model")
            Boolean::class -> booleanPreferencesKey("crash_device_model")
            else -> stringPreferencesKey("crash_device_model")
        } as Preferences.Key<String>
        // Plain assignment overwrites; an empty string is stored as given, not removed.
        pf[key] = value

    }
}
