/*
 * Returns the login status that saveLoginStatus writes under the same key, taking one DataStore
 * snapshot and returning null when none is stored.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun loadLoginStatus():Int? {
    return PreferenceUtil.getDataStore().dataStore.data.map {
        it[intPreferencesKey("user_login_stats")]
    }.first()
}
