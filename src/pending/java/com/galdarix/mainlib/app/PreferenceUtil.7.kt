package com.galdarix.mainlib.app

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class PreferenceUtil {
    companion object{

        // Each accessor blocks the calling thread until the DataStore read or write has finished
        var stokenType: String?
            get() = runBlocking {
                // first() returns only the value stored when the getter runs, so each read is a
                // one-off snapshot, not a stream of later changes.
                dataStore.readValue<String>("saccess_token_type").first()
            }
            set(value) {
                runBlocking {
                    // The key string is the persisted name, so changing it leaves earlier saved
                    // values unread.
                    dataStore.putValue("saccess_token_type", value)
                }
            }
        var suserId: String?
            get() = runBlocking {
                dataStore.readValue<String>("suser_id").first()
            }
            set(value) {
                runBlocking {
                    dataStore.putValue("suser_id", value)
                }
            }
        var suserLoginId: String?
            get() = runBlocking {
                dataStore.readValue<String>("suser_login_id").first()
            }
            set(value) {
                runBlocking {
                    dataStore.putValue("suser_login_id", value)
                }
            }

    }
}
