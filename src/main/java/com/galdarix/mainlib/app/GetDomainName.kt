/*
 * Takes one snapshot of the stored domain name; the key must match the one setDomainName writes.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun getDomainName(): String? {
    val key = stringPreferencesKey("DomainNameBean")
    return PreferenceUtil.getDataStore().getDataStore().data.map { it[key] }.first()
}
