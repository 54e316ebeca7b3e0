/*
 * Wraps one process-wide Preferences DataStore holding typed key-value pairs. Its file sits in the
 * app's data directory, or in the cache directory below Android N. Every instance, however it is
 * built, points at the same store, which sharedStore creates once under a lock. putValue and
 * readValue turn a string key into a typed Preferences.Key by reified type, so a value written as
 * one type must be read back as that same type.
 */
package com.galdarix.mainlib.utils

import android.content.Context
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.io.File

class DataStoreUtil(context: Context) {
    /**
     * The no-arg form uses the application from Utils.getApp(); getInstance's lazy singleton is
     * built through it.
     */
    constructor() : this(Utils.getApp())

    /**
     * DataStore allows only one active instance per file in a process, so every DataStoreUtil
     * shares the one store of the companion. Entries in the "spUtils" SharedPreferences are
     * migrated in on first access.
     */
    @JvmField
    val dataStore: DataStore<Preferences> = sharedStore(context.applicationContext ?: context)

    companion object {
        private var store: DataStore<Preferences>? = null
        private val shared by lazy { DataStoreUtil() }

        @JvmStatic
        fun getInstance(): DataStoreUtil = shared

        // Only the first caller's context is used; later calls return the cached store and ignore
        // theirs. The lock stops two threads from creating two stores for the same file.
        @Synchronized
        private fun sharedStore(context: Context): DataStore<Preferences> =
            store ?: PreferenceDataStoreFactory.create(
                migrations = listOf(SharedPreferencesMigration(context, "spUtils")),
                produceFile = {
                    getDataStoreFile(context)
                }
            ).also { store = it }

        private fun getDataStoreFile(context: Context): File {
            // Context.dataDir exists only from API 24.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File(context.dataDir, "haiergtm.preferences_pb")
            } else {
                File(context.cacheDir, "haiergtm.preferences_pb")
            }
        }
    }

    fun getDataStore() = dataStore

    /**
     * 保存数据
     */
    suspend inline fun <reified T> putValue(key: String, value: T) {
        // Suspends until the edit is committed as one transaction.
        getDataStore().edit { preferences ->
            preferences[preferencesKey<T>(key)] = value
        }
    }

    @PublishedApi
    internal inline fun <reified T> preferencesKey(key: String): Preferences.Key<T> =
        when (T::class) {
            // Types other than the five listed get a string key, and the cast to Key<T> is
            // unchecked.
            Int::class -> intPreferencesKey(key)
            String::class -> stringPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> stringPreferencesKey(key)
        } as Preferences.Key<T>

    /**
     * 读取保存的数据
     */
    fun <T> readValue(key: Preferences.Key<T>): Flow<T?> {
        // Emits null while the key is absent and emits again whenever the store's data changes.
        return dataStore.data.map {
            it[key]
        }
    }

    /**
     * 读取保存的数据, under the key that putValue writes for the same type
     */
    inline fun <reified T> readValue(key: String): Flow<T?> = readValue(preferencesKey<T>(key))

}
