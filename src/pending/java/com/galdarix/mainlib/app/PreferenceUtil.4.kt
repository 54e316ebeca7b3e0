package com.galdarix.mainlib.app

import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class PreferenceUtil {
    companion object {
        /**
         * Fetched once, when the companion is first used, so AppHelper must be able to supply the
         * data store before any of these properties is touched.
         */
        private val dataStoreUtil = AppHelper.getDataStore()

        // KV 存储简单数值 DataStore，读写均通过 runBlocking 同步完成
        var phonePrex: String?
            get() = runBlocking {
                // PreferencesKeys.stringKey("phone_prex"): "phone_prex"是键名，
                // PreferencesKeys中提供方法 stringKey(“string_name”), 除此之外还有booleanKey(…)等方法
                dataStoreUtil.getDataStore().data.map {
                    // This key name must match the one passed to putValue in the setter, or the
                    // getter reads null.
                    it[PreferencesKeys.stringKey("phone_prex")]
                    //首先调用 DataStore.data 属性来访问 Flow<T>。DataStore.data 返回一个 Flow，该 Flow 发出在 DataStore 中保存的数据，调用 first() 来访问该流发出的当前值
                }.first()
            }
            set(value) {
                // Blocks the calling thread until putValue returns, so a read that follows sees
                // the new value.
                runBlocking {
                    dataStoreUtil.putValue("phone_prex", value)
                }
            }

        var sIdType: String?
            get() = runBlocking {
                // Yields null when the key was never written.
                dataStoreUtil.getDataStore().data.map {
                    it[PreferencesKeys.stringKey("s_id_type")]
                }.first()
            }
            set(value) {
                runBlocking {
                    dataStoreUtil.putValue("s_id_type", value)
                }
            }

        var sType: String?
            get() = runBlocking {
                dataStoreUtil.getDataStore().data.map {
                    it[PreferencesKeys.stringKey("s_type")]
                }.first()
            }
            set(value) {
                runBlocking {
                    dataStoreUtil.putValue("s_type", value)
                }
            }
    }
}
