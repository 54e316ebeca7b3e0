/*
 * Writes the languageCode key that getLanguageCode reads.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit

/** 修改当前选择语言 */
suspend fun setLanguageCode(value: String) {
    val key = stringPreferencesKey("languageCode")
    // edit suspends until the write is persisted.
    PreferenceUtil.dataStoreUtil.dataStore.edit { it[key] = value }
}
