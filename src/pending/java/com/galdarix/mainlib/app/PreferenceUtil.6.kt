package com.galdarix.mainlib.app

import com.galdarix.mainlib.utils.DataStoreUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

//全局共享信息
class PreferenceUtil {
    companion object {
        /**
         * Every getter and setter blocks the calling thread with runBlocking until the DataStore
         * read or write finishes.
         */
        private val dataStoreUtil = DataStoreUtil()

        //获取当前门店code
        var shopCode: String?
            get() = runBlocking {
                // first() returns the value stored now and stops collecting, so later writes are
                // not seen here.
                dataStoreUtil.readValue<String>("shopCode").first()
            }
            set(value) = runBlocking {
                dataStoreUtil.putValue("shopCode", value)
            }

        //获取当前ID
        var shopId: String?
            get() = runBlocking {
                dataStoreUtil.readValue<String>("shopId").first()
            }
            set(value) = runBlocking {
                dataStoreUtil.putValue("shopId", value)
            }

        //获取当前门店名
        var shopName: String?
            get() = runBlocking {
                dataStoreUtil.readValue<String>("shopName").first()
            }
            set(value) = runBlocking {
                dataStoreUtil.putValue("shopName", value)
            }

    }
}
