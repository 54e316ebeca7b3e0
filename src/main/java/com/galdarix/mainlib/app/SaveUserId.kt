/*
 * Stores the given string under "user_id" and suspends until the DataStore edit has been written.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun saveUserId(value: String) {
	PreferenceUtil.dataStoreUtil.dataStore.edit {
		it[stringPreferencesKey("user_id")] = value
	}
}
