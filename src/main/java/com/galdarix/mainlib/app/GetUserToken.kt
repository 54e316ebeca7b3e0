/*
 * Returns the saved "access_token" string from the preferences DataStore, or null when none has
 * been stored.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun getUserToken() =
	PreferenceUtil.dataStoreUtil.dataStore.data.map { it[stringPreferencesKey("access_token")] }
		.first()
