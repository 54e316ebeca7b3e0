package com.galdarix.mainlib.app

import com.galdarix.mainlib.utils.DataStoreUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class PreferenceUtil {

    companion object {

        private val dataStoreUtil: DataStoreUtil = DataStoreUtil.getInstance()

        /**
         * Each get or set blocks the calling thread until DataStore finishes, and first() takes
         * only the current stored value.
         */
        var fileUrl: String?
            get() = runBlocking {
                dataStoreUtil.readValue<String>("fileUrl").first()
            }
            set(value) {
                runBlocking {
                    dataStoreUtil.putValue("fileUrl", value)
                }
            }

        var forceClock: Int?
            get() = runBlocking {
                dataStoreUtil.readValue<Int>("forceClock").first()
            }
            set(level) {
                runBlocking {
                    dataStoreUtil.putValue("forceClock", level)
                }
            }

        /**
         * Joins the stored type and token with one space, e.g. type "Bearer" and token "abc" give
         * "Bearer abc". Both keys are read again on every access.
         */
        val fullToken: String
            get() = runBlocking {
                val access_token_type = dataStoreUtil.readValue<String>("access_token_type").first()
                val access_token = dataStoreUtil.readValue<String>("access_token").first()
                "$access_token_type $access_token"
            }

        fun getPrivatePairData(): String? {
            return runBlocking {
                dataStoreUtil.readValue<String>("PrivatePair").first()
            }
        }
    }
}
