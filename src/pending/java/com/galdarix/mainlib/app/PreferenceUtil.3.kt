package com.galdarix.mainlib.app

import com.galdarix.mainlib.utils.DataStoreUtil

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class PreferenceUtil {

    companion object{
        /**
         * One store instance shared by all properties; each getter and setter pair must use the
         * same key string.
         */
        private val dataStoreUtil = DataStoreUtil()

        /**
         *  定位纬度
         */
        var latitude: String
            get() = runBlocking {
                // first() takes one value and ends collection, letting runBlocking return.
                dataStoreUtil.readValue<String>("latitude").first()
            }
            set(value) {
                // Blocks the calling thread until the write completes, so a later read sees it.
                runBlocking {
                    dataStoreUtil.putValue("latitude", value)
                }
            }

        /**
         *  店铺纬度
         */
        var latitudeShop: String
            get() = runBlocking {
                dataStoreUtil.readValue<String>("latitudeShop").first()
            }
            set(value) {
                runBlocking {
                    dataStoreUtil.putValue("latitudeShop", value)
                }
            }

        /**
         *  语言
         */
        var localLan: String
            get() = runBlocking {
                dataStoreUtil.readValue<String>("local_language").first()
            }
            set(value) {
                runBlocking {
                    dataStoreUtil.putValue("local_language", value)
                }
            }
    }


}
