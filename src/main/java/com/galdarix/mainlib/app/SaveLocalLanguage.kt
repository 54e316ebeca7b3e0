/*
 * Saves the given language string to the preferences DataStore under its own key, separate from
 * the language name, suspending until the edit is persisted.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun saveLocalLanguage(
    value: String
) {
    val prefs = PreferenceUtil.getDataStore()
    prefs.dataStore.edit {
        it[stringPreferencesKey("local_language")] = value
    }
}
