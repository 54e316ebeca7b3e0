/*
 * Reads the language name stored by saveLocalLanguageName from the preferences DataStore, taking
 * one snapshot and returning null if it was never saved.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun loadLocalLanguageName():String? {
    return PreferenceUtil.getDataStore().dataStore.data.map {
        it[stringPreferencesKey("local_language_name")]
    }.first()
}
