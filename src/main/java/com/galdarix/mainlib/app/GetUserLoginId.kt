/*
 * Returns the stored "user_login_id" string, or null if it is unset; first() reads one snapshot
 * and does not see later updates.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun getUserLoginId() =
	PreferenceUtil.dataStoreUtil.dataStore.data.map { it[stringPreferencesKey("user_login_id")] }
		.first()
