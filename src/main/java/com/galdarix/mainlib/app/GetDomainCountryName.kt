/*
 * Reads the domain country name once from the preferences DataStore and returns null when nothing
 * has been saved.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun getDomainCountryName(): String? {
    val key = stringPreferencesKey("domainCountryName")
    return PreferenceUtil.getDataStore().getDataStore().data.map { it[key] }.first()
}
