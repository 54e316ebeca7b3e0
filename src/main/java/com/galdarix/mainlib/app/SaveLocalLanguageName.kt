/*
 * Writes the language name that loadLocalLanguageName later reads; the edit replaces any earlier
 * value and suspends until it is saved.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun saveLocalLanguageName(
    value: String
) {
    val prefs = PreferenceUtil.getDataStore()
    prefs.dataStore.edit {
        it[stringPreferencesKey("local_language_name")] = value
    }
}
