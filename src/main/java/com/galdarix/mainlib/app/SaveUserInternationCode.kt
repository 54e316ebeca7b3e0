/*
 * Writes the value under "international_code", the same key getUserInternationCode reads,
 * replacing any earlier value.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun saveUserInternationCode(value: String) {
	PreferenceUtil.dataStoreUtil.dataStore.edit {
		it[stringPreferencesKey("international_code")] = value
	}
}
