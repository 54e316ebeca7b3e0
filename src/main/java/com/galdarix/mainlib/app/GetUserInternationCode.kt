/*
 * Returns the stored "international_code" string, or null if it is unset; the key must match the
 * one saveUserInternationCode writes.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun getUserInternationCode() =
    PreferenceUtil.dataStoreUtil.dataStore.data.map { it[stringPreferencesKey("international_code")] }
        .first()
