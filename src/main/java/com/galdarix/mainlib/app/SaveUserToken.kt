/*
 * Suspends while storing the given string under the "access_token" key in PreferenceUtil's
 * DataStore.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun saveUserToken(value: String) {
    PreferenceUtil.dataStore.dataStore.edit {
        it[stringPreferencesKey("access_token")] = value
    }
}
