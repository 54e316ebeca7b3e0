/*
 * Reads the languageCode preference once from the shared DataStore, suspending until the data
 * loads.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** 获取当前选择语言 */
suspend fun getLanguageCode():  String? {
    val key = stringPreferencesKey("languageCode")
    // Returns null when nothing is stored under the key.
    return PreferenceUtil.dataStoreUtil.dataStore.data.map { it[key] }.first()
}
