/*
 * Keeps a string under the key "id" in the preferences DataStore, with a suspend writer and a
 * suspend reader that build identical string keys, so a read returns what was last written.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 写数据
 */
suspend fun saveId(value: String) {
    // edit suspends until the transaction is written.
    PreferenceUtil.getDataStore().getDataStore().edit { pf ->
        val key = when (String::class) {
            Int::class -> intPreferencesKey("id")
            // String::class matches here, so every call uses stringPreferencesKey("id").
            String::class -> stringPreferencesKey("id")
            Double::class -> doublePreferencesKey("id")
            Float::class -> floatPreferencesKey("id")
            Boolean::class -> booleanPreferencesKey("id")
            else -> stringPreferencesKey("id")
        } as Preferences.Key<String>
        // Overwrites any id stored earlier.
        pf[key] = value

    }
}

/**
 * 读数据
 */
suspend fun getId(): String? {
    val key = when (String::class) {
        Int::class -> intPreferencesKey("id")
        String::class -> stringPreferencesKey("id")
        Double::class -> doublePreferencesKey("id")
        Float::class -> floatPreferencesKey("id")
        Boolean::class -> booleanPreferencesKey("id")
        else -> stringPreferencesKey("id")
    } as Preferences.Key<String>
    val data = PreferenceUtil.getDataStore().getDataStore().data
    // first() reads one snapshot and returns; the result is null until saveId has run.
    return  data.map { it[key] }.first()
}
