/*
 * Reads the Boolean stored under "save" in the shared preferences DataStore, where writeSave puts
 * it; null means nothing is stored yet.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun readSave(): Boolean? {
    // The key's type follows the type of the read value
    val key = when (Boolean::class) {
        Int::class -> intPreferencesKey("save")
        String::class -> stringPreferencesKey("save")
        Double::class -> doublePreferencesKey("save")
        Float::class -> floatPreferencesKey("save")
        Boolean::class -> booleanPreferencesKey("save")
        else -> stringPreferencesKey("save")
    }
    // first() takes one snapshot of the data flow and stops collecting, so later writes are not
    // observed.
    return PreferenceUtil.dataStoreUtil.dataStore.data.map { it[key] }.first() as Boolean?
}
