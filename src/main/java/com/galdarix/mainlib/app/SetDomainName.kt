/*
 * Writes the domain name under "DomainNameBean", the key getDomainName reads, overwriting any
 * previous value.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit

suspend fun setDomainName(value: String) {
    PreferenceUtil.getDataStore().getDataStore().edit {
        it[stringPreferencesKey("DomainNameBean")] = value
    }
}
