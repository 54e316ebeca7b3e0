/*
 * Reads the stored file URL once from the preferences DataStore, or null if none was written.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun getFileUrl(): String? {
    val key = stringPreferencesKey("fileUrl")
    return PreferenceUtil.getDataStore().getDataStore().data.map { it[key] }.first()
}
