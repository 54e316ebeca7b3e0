/*
 * Saves and reads the refresh token as a string under "iam_refresh_token" in the preferences
 * DataStore. Both functions build the key the same way, so getIamRefreshToken returns what
 * saveIamRefreshToken last wrote; changing the name or key type in only one of them would make the
 * read return null.
 */
package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 写数据
 */
suspend fun saveIamRefreshToken(value: String) {
    // edit runs the block as one transaction, suspending until the new value is persisted.
    PreferenceUtil.getDataStore().getDataStore().edit { pf ->
        val key = when (String::class) {
            Int::class -> intPreferencesKey("iam_refresh_token")
            String::class -> stringPreferencesKey("iam_refresh_token")
            Double::class -> doublePreferencesKey("iam_refresh_token")
            Float::class -> floatPreferencesKey("iam_refresh_token")
            Boolean::class -> booleanPreferencesKey("iam_refresh_token")
            else -> stringPreferencesKey("iam_refresh_token")
        } as Preferences.Key<String>
        pf[key] = value

    }
}

/**
 * 读数据
 */
suspend fun getIamRefreshToken(): String? {
    // The fixed subject String::class selects the string branch; the name must match the one used
    // when saving.
    val key = when (String::class) {
        Int::class -> intPreferencesKey("iam_refresh_token")
        String::class -> stringPreferencesKey("iam_refresh_token")
        Double::class -> doublePreferencesKey("iam_refresh_token")
        Float::class -> floatPreferencesKey("iam_refresh_token")
        Boolean::class -> booleanPreferencesKey("iam_refresh_token")
        else -> stringPreferencesKey("iam_refresh_token")
    } as Preferences.Key<String>
    val data = PreferenceUtil.getDataStore().getDataStore().data
    // Returns the value from one current snapshot, or null if no token has been saved.
    return  data.map { it[key] }.first()
}
