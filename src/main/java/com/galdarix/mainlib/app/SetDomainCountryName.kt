/*
 * Writes the domain country name under the key getDomainCountryName reads, replacing any earlier
 * value.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit

suspend fun setDomainCountryName(value: String) {
    PreferenceUtil.getDataStore().getDataStore().edit {
        it[stringPreferencesKey("domainCountryName")] = value
    }
}
