/*
 * Stores a Boolean under "save" in the shared preferences DataStore, the key readSave reads back;
 * any earlier value is replaced.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun writeSave(value: Boolean) {
    val key = "save"
    // edit suspends until the transaction is committed, so readSave called afterwards sees the new
    // value.
    PreferenceUtil.dataStoreUtil.dataStore.edit { preferences ->
        // The key's type follows the type of the stored value
        val preferencesKey = when (Boolean::class) {
            Int::class -> intPreferencesKey(key)
            String::class -> stringPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> stringPreferencesKey(key)
        } as Preferences.Key<Boolean>
        // The cast to Key<Boolean> lets this compile; the fixed subject Boolean::class always
        // picks booleanPreferencesKey.
        preferences[preferencesKey] = value
    }
}
