/*
 * Reads the identityName preference once from the shared DataStore.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun getIdentityName():  String? {
    val key = stringPreferencesKey("identityName")
    // first() takes one snapshot; null if the key was never set.
    return PreferenceUtil.dataStoreUtil.dataStore.data.map { it[key] }.first()
}
