package com.galdarix.mainlib.app

import com.galdarix.mainlib.utils.DataStoreUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class PreferenceUtil {

    companion object{
        /**
         * One instance serves all properties; every get and set blocks the calling thread until
         * DataStore answers.
         */
        private val dataStoreUtil = DataStoreUtil()

        // Values are read and written synchronously through the DataStore
        var type: Int?
            get() = runBlocking { dataStoreUtil.readValue<Int>("type").first() }
            set(value) {
                runBlocking { dataStoreUtil.putValue("type", value) }
            }

        /**
         * Persisted under key "user_cur_language"; renaming the key leaves previously saved values
         * unread.
         */
        var useCurLanguage: Boolean?
            get() = runBlocking { dataStoreUtil.readValue<Boolean>("user_cur_language").first() }
            set(value) {
                runBlocking { dataStoreUtil.putValue("user_cur_language", value) }
            }

        var userId: String?
            get() = runBlocking { dataStoreUtil.readValue<String>("user_id").first() }
            set(value) {
                runBlocking { dataStoreUtil.putValue("user_id", value) }
            }
    }
}
