package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * Passing null removes the key, so loadLoginStatus afterwards returns null instead of an old
 * value.
 */
@Suppress("UNCHECKED_CAST")
suspend fun saveLoginStatus(
    value:Int?
) {
    val prefs = PreferenceUtil.getDataStore()
    prefs.dataStore.edit {
        // nullable key type so that a null status can be passed through
        it[intPreferencesKey("user_login_stats") as Preferences.Key<Int?>] = value
    }
}
