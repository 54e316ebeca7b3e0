package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galdarix.mainlib.utils.DataStoreUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class PreferenceUtil {
    companion object {
        private val dataStoreUtil = DataStoreUtil()

        /**
         * 用户注册的uid
         */
        var suserLoginId: String?
            get() = runBlocking {
                // first() takes one snapshot of the stored preferences; null is returned when the
                // key was never written.
                val key = stringPreferencesKey("suser_login_id")
                dataStoreUtil.dataStore.data.map { it[key] }.first()
            }
            set(value) {
                // runBlocking holds the calling thread until the edit finishes, so the new value
                // can be read right after assignment.
                runBlocking {
                    dataStoreUtil.dataStore.edit {
                        // The cast lets a nullable value be passed in; the key name must match the
                        // literal the getter reads.
                        @Suppress("UNCHECKED_CAST")
                        it[stringPreferencesKey("suser_login_id") as Preferences.Key<String?>] = value
                    }
                }
            }

        var suserName: String?
            get() = runBlocking {
                val key = stringPreferencesKey("suser_user_name")
                dataStoreUtil.dataStore.data.map { it[key] }.first()
            }
            set(value) {
                runBlocking {
                    dataStoreUtil.dataStore.edit {
                        @Suppress("UNCHECKED_CAST")
                        it[stringPreferencesKey("suser_user_name") as Preferences.Key<String?>] = value
                    }
                }
            }


        /**
         * token
         */
        var suserToken: String?
            get() = runBlocking {
                // The token is kept under "saccess_token", not a name matching the property.
                val key = stringPreferencesKey("saccess_token")
                dataStoreUtil.dataStore.data.map { it[key] }.first()
            }
            set(value) {
                runBlocking {
                    dataStoreUtil.dataStore.edit {
                        @Suppress("UNCHECKED_CAST")
                        it[stringPreferencesKey("saccess_token") as Preferences.Key<String?>] = value
                    }
                }
            }

        /**
         * 是否要制水
         */
        val toMakeWater: Boolean?
            get() = runBlocking {
                // Read-only here; null means the flag was never stored.
                val key = booleanPreferencesKey("makeWater")
                dataStoreUtil.dataStore.data.map { it[key] }.first()
            }
    }
}
