package com.galdarix.mainlib.app

import com.galdarix.mainlib.utils.DataStoreUtil
import kotlinx.coroutines.runBlocking

class PreferenceUtil {
    companion object {

        /**
         * One instance is shared by every accessor and created when the companion is first used.
         */
        private val dataStoreUtil = DataStoreUtil()

        // Each accessor blocks the calling thread until the DataStore read or write completes
        var appVersionForTinyApp: String?
            get() = runBlocking { dataStoreUtil.readValue<String>("app_version") }
            set(value) {
                // The key differs from the property name, and renaming any key here leaves earlier
                // saved values unread.
                runBlocking { dataStoreUtil.putValue("app_version", value) }
            }

        var avatar: String?
            get() = runBlocking { dataStoreUtil.readValue<String>("avatar") }
            set(value) {
                runBlocking { dataStoreUtil.putValue("avatar", value) }
            }

        var agreePrivacy: Boolean?
            get() = runBlocking { dataStoreUtil.readValue<Boolean>("agreePrivacy") }
            set(value) {
                runBlocking { dataStoreUtil.putValue("agreePrivacy", value) }
            }
    }
}
