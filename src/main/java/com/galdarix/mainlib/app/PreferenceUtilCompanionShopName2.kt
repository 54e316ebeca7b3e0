/*
 * Stores the shop name under the "shopName" string key, replacing any earlier value in one
 * DataStore edit.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun PreferenceUtil.Companion.saveShopName(value: String) {
    dataStoreUtil.dataStore.edit { preferences ->
        preferences[stringPreferencesKey("shopName")] = value
    }
}
