/*
 * Saves the device id under the "device_id" preference key, suspending until the edit is
 * persisted.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit

suspend fun setDeviceId(value: String) {
    PreferenceUtil.getDataStore().getDataStore().edit {
        it[stringPreferencesKey("device_id")] = value
    }
}
