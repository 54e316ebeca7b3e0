/*
 * Saves or clears the Int under "user_slogin_stats" inside a single DataStore edit, so readers see
 * either the old or the new value.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

suspend fun PreferenceUtil.Companion.saveSloginStatus(value: Int?) {
    dataStoreUtil.dataStore.edit { preferences ->
        // A null value removes the entry
        @Suppress("UNCHECKED_CAST")
        preferences[intPreferencesKey("user_slogin_stats") as Preferences.Key<Int?>] = value
    }
}
