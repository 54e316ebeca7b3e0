/*
 * Stores identityName in the shared DataStore, overwriting any earlier value; getIdentityName
 * reads this key.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit

suspend fun setIdentityName(value: String) {
    val key = stringPreferencesKey("identityName")
    PreferenceUtil.dataStoreUtil.dataStore.edit { it[key] = value }
}
