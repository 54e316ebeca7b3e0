/*
 * Saves the value under "user_login_id", which getUserLoginId reads back; the call suspends until
 * the edit is saved.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun saveUserLoginId(value: String) {
	PreferenceUtil.dataStoreUtil.dataStore.edit {
		it[stringPreferencesKey("user_login_id")] = value
	}
}
