/*
 * Reads the stored privacy-agreement flag once from the preferences DataStore that PreferenceUtil
 * supplies, suspending until the current snapshot is available.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 是否同意隐私协议
 */
 suspend fun getAgreePrivacy(): Boolean? {
    // The subject is the fixed class Boolean::class, so the Boolean branch is the one taken,
    // giving a boolean key named "agreePrivacy".
    val key = when (Boolean::class) {
        Int::class -> intPreferencesKey("agreePrivacy")
        String::class -> stringPreferencesKey("agreePrivacy")
        Double::class -> doublePreferencesKey("agreePrivacy")
        Float::class -> floatPreferencesKey("agreePrivacy")
        Boolean::class -> booleanPreferencesKey("agreePrivacy")
        else -> stringPreferencesKey("agreePrivacy")
    } as Preferences.Key<Boolean>
    val data = PreferenceUtil.getDataStore().getDataStore().data
    // first() takes one snapshot and stops collecting; the result is null until some value has
    // been written under this key.
    return data.map { it[key] }.first()
}
