package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun readSpwd2(): String? {
    val util = PreferenceUtil.dataStoreUtil
    val key = stringPreferencesKey("spwd2")
    // First value currently stored under the key, or null when none is set
    return util.dataStore.data.map { preferences -> preferences[key] }.first()
}
