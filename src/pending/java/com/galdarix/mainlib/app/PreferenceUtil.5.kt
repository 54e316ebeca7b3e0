package com.galdarix.mainlib.app

import com.galdarix.mainlib.utils.DataStoreUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class PreferenceUtil {

    /**
     * Every property reads or writes the store on each access; nothing is cached here.
     */
    companion object {
        private val dataStore: DataStoreUtil = DataStoreUtil()

        var sType: String
            get() = runBlocking {
                dataStore.readValue<String>("s_type").first()
            }
            set(value) {
                // Blocks until putValue returns, so the setter does not finish before the write
                // call completes.
                runBlocking {
                    dataStore.putValue("s_type", value)
                }
            }

        var saleCode: String
            get() = runBlocking {
                dataStore.readValue<String>("sale_code").first()
            }
            set(value) {
                runBlocking {
                    dataStore.putValue("sale_code", value)
                }
            }

        // Authorization header value built from the stored access token
        val sfullToken: String
            get() = runBlocking {
                "Bearer" + " " + dataStore.readValue<String>("saccess_token").first()
            }

        var sfullname: String
            get() = runBlocking {
                dataStore.readValue<String>("suser_full_name").first()
            }
            set(value) {
                runBlocking {
                    dataStore.putValue("suser_full_name", value)
                }
            }
    }
}
