/*
 * Stores app settings and session values as keyed entries in the single DataStoreUtil instance,
 * and exposes each one on the companion object as a synchronous property or function. Every getter
 * wraps readValue(key).first() in runBlocking, and every setter wraps putValue(key, value) the
 * same way. Plain, non-coroutine code and Java callers therefore get ordinary values back. Keys
 * are private string constants, and a few of them are read by more than one member: getFullToken
 * combines TOKEN_TYPE and USER_TOKEN, and getSfullToken reads SUSER_TOKEN. clearIdentity works
 * only through the identityName and sIdType setters, so every write still passes through the same
 * putValue path.
 */
package com.galdarix.mainlib.app

import com.galdarix.mainlib.utils.DataStoreUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class PreferenceUtil {
    companion object {

        /**
         * One instance is shared by every accessor and created when the companion is first used.
         * The top-level functions of this package reach the same store through dataStoreUtil,
         * dataStore and getDataStore().
         */
        @JvmField
        val dataStoreUtil: DataStoreUtil = DataStoreUtil.getInstance()

        @JvmField
        val dataStore: DataStoreUtil = dataStoreUtil

        fun getDataStore(): DataStoreUtil = dataStoreUtil

        /**
         * These strings are the keys actually stored, and they do not follow the constant names.
         * For example, DOMAIN_NAME stores under "DomainNameBean" and LOGIN_STATUS under
         * "user_login_stats", and camelCase and snake_case are mixed. Every string is distinct, so
         * no two properties share a slot. Changing a string leaves anything saved under the old
         * one out of reach of these accessors.
         */
        private const val AGREE_PRIVACY = "agreePrivacy"
        private const val APP_VERSION_FOR_TINY_APP = "app_version"
        private const val AVATAR = "avatar"
        private const val CHECK_ADDRESS = "checkAddress"
        private const val CRASH_DEVICE_MODEL_KEY = "crash_device_model"
        private const val DEFAULT_LAN = "default_language"
        private const val DEVICE_ID = "device_id"
        private const val DOMAIN_COUNTRY_NAME = "domainCountryName"
        private const val DOMAIN_NAME = "DomainNameBean"
        private const val FILE_URL = "fileUrl"
        private const val FORCE_CLOCK = "forceClock"
        private const val IAM_REFRESH_TOKEN_KEY = "iam_refresh_token"
        private const val ID_KEY = "id"
        private const val IDENTITY_NAME = "identityName"
        private const val LANGUAGE_CODE = "languageCode"
        private const val LATITUDE = "latitude"
        private const val LATITUDE_SHOP = "latitudeShop"
        private const val LOCAL_LAN = "local_language"
        private const val LOCAL_LAN_NAME = "local_language_name"
        private const val LOGIN_STATUS = "user_login_stats"
        private const val LONGITUDE = "longitude"
        private const val LONGITUDE_SHOP = "longitudeShop"
        private const val PHONE_CODE = "phoneCode"
        private const val PHONE_PREX = "phone_prex"
        private const val PRIVATE_PAIRDATA = "PrivatePair"
        private const val QUICK_TRACKING_ENABLED = "quickTrackingEnabled"
        private const val SALE_CODE = "sale_code"
        private const val SFULLNAME = "suser_full_name"
        private const val SHOP_CODE = "shopCode"
        private const val SHOP_ID = "shopId"
        private const val SHOP_NAME = "shopName"
        private const val SHORT_TOKEN = "shortToken"
        private const val SLOGINTYPE = "slogintype"
        private const val SLOGIN_STATUS = "user_slogin_stats"
        private const val SPWD = "spwd"
        private const val SPWD2 = "spwd2"
        private const val STOKEN_TYPE = "saccess_token_type"
        private const val SUSER_ID = "suser_id"
        private const val SUSER_LOGIN_ID = "suser_login_id"
        private const val SUSER_NAME = "suser_user_name"
        /**
         * SUSER_TOKEN is written by suserToken and read back both by that property and by
         * getSfullToken.
         */
        private const val SUSER_TOKEN = "saccess_token"
        private const val S_ID_TYPE = "s_id_type"
        private const val S_TYPE = "s_type"
        /**
         * TOKEN_TYPE and USER_TOKEN each have their own property and are also read by
         * getFullToken. Setting tokenType or userToken therefore changes what getFullToken returns
         * on its next call.
         */
        private const val TOKEN_TYPE = "access_token_type"
        private const val TO_MAKE_WATER = "makeWater"
        private const val TO_SAVE = "save"
        private const val TYPE = "type"
        private const val USER_ID = "user_id"
        private const val USER_INTERNATION_CODE = "international_code"
        private const val USER_LOGIN_ID = "user_login_id"
        private const val USER_TOKEN = "access_token"
        private const val USE_CUR_LANGUAGE = "user_cur_language"

        // Each accessor blocks the calling thread until the DataStore read or write completes
        @JvmStatic
        var CRASH_DEVICE_MODEL: String?
            get() = runBlocking {
                // first() takes one emission and stops collecting, so the result is a snapshot
                // taken at call time. A later write is seen only when the getter is called again.
                dataStore.readValue<String>(CRASH_DEVICE_MODEL_KEY).first()
            }
            set(value) = runBlocking {
                // A null argument becomes an empty string before the write, so this setter always
                // hands putValue a String. Setting null stores "".
                dataStore.putValue(CRASH_DEVICE_MODEL_KEY, value ?: "")
            }

        @JvmStatic
        fun setDeviceId(deviceId: String?) = runBlocking {
            // This setter uses the same null-to-empty rule as CRASH_DEVICE_MODEL. Most other
            // setters pass null through to putValue unchanged.
            dataStore.putValue(DEVICE_ID, deviceId ?: "")
        }

        /**
         * 设置语言
         */
        @JvmStatic
        var languageCode: String?
            get() = runBlocking { dataStore.readValue<String>(LANGUAGE_CODE).first() }
            set(languageCode) = runBlocking { dataStore.putValue(LANGUAGE_CODE, languageCode) }

        /**
         * Joins two separately stored values, the token type and the access token, with one space
         * between them. For example, tokenType "Bearer" and userToken "abc123" give "Bearer
         * abc123". If either read yields null, the string template writes the text "null" in its
         * place, as in "null abc123".
         */
        @JvmStatic
        fun getFullToken(): String = runBlocking {
            // Both reads run in order inside the same runBlocking, so the caller stays blocked for
            // two DataStore reads.
            val access_token_type = dataStoreUtil.readValue<String>(TOKEN_TYPE).first()
            val access_token = dataStoreUtil.readValue<String>(USER_TOKEN).first()
            "$access_token_type $access_token"
        }

        /**
         * Unlike getFullToken, the prefix here is the fixed word Bearer, and STOKEN_TYPE is never
         * read. For example, suserToken "xyz" gives "Bearer xyz", and a null read gives "Bearer
         * null".
         */
        @JvmStatic
        fun getSfullToken(): String = runBlocking {
            "Bearer" + " " + dataStore.readValue<String>(SUSER_TOKEN).first()
        }

        @JvmStatic
        var saleCode: String?
            get() = runBlocking { dataStore.readValue<String>(SALE_CODE).first() }
            set(saleCode) = runBlocking { dataStore.putValue(SALE_CODE, saleCode) }

        @JvmStatic
        var sfullname: String?
            get() = runBlocking { dataStore.readValue<String>(SFULLNAME).first() }
            set(sfullname) = runBlocking { dataStore.putValue(SFULLNAME, sfullname) }

        /**
         * saleCode, shopCode, shopId and shopName are independent String keys. Writing one does
         * not clear or update the others.
         */
        @JvmStatic
        var shopCode: String?
            get() = runBlocking { dataStore.readValue<String>(SHOP_CODE).first() }
            set(shopCode) = runBlocking { dataStore.putValue(SHOP_CODE, shopCode) }

        @JvmStatic
        var shopId: String?
            get() = runBlocking { dataStore.readValue<String>(SHOP_ID).first() }
            set(shopId) = runBlocking { dataStore.putValue(SHOP_ID, shopId) }

        @JvmStatic
        var shopName: String?
            get() = runBlocking { dataStore.readValue<String>(SHOP_NAME).first() }
            set(shopName) = runBlocking { dataStore.putValue(SHOP_NAME, shopName) }

        /**
         * Neither token builder above reads shortToken; it is read and written only through this
         * property.
         */
        @JvmStatic
        var shortToken: String?
            get() = runBlocking { dataStore.readValue<String>(SHORT_TOKEN).first() }
            set(shortToken) = runBlocking { dataStore.putValue(SHORT_TOKEN, shortToken) }

        /**
         * sloginStatus and loginStatus are both Ints but use different keys ("user_slogin_stats"
         * and "user_login_stats"). Setting one leaves the other as it was.
         */
        @JvmStatic
        var sloginStatus: Int?
            get() = runBlocking { dataStore.readValue<Int>(SLOGIN_STATUS).first() }
            set(sloginStatus) = runBlocking { dataStore.putValue(SLOGIN_STATUS, sloginStatus) }

        @JvmStatic
        var slogintype: String?
            get() = runBlocking { dataStore.readValue<String>(SLOGINTYPE).first() }
            set(slogintype) = runBlocking { dataStore.putValue(SLOGINTYPE, slogintype) }

        /**
         * spwd and spwd2 sit under separate keys, so writing one does not touch the other.
         */
        @JvmStatic
        var spwd: String?
            get() = runBlocking { dataStore.readValue<String>(SPWD).first() }
            set(spwd) = runBlocking { dataStore.putValue(SPWD, spwd) }

        @JvmStatic
        var spwd2: String?
            get() = runBlocking { dataStore.readValue<String>(SPWD2).first() }
            set(spwd2) = runBlocking { dataStore.putValue(SPWD2, spwd2) }

        /**
         * This value is kept apart from tokenType's TOKEN_TYPE, and getSfullToken ignores it. Only
         * callers that read stokenType directly see it.
         */
        @JvmStatic
        var stokenType: String?
            get() = runBlocking {
                dataStore.readValue<String>(STOKEN_TYPE).first()
            }
            set(value) {
                runBlocking {
                    dataStore.putValue(STOKEN_TYPE, value)
                }
            }

        /**
         * suserId and userId, like suserLoginId and userLoginId, use different keys such as
         * "suser_id" and "user_id". Each member of a pair must be written separately.
         */
        @JvmStatic
        var suserId: String?
            get() = runBlocking { dataStore.readValue<String>(SUSER_ID).first() }
            set(suserId) = runBlocking { dataStore.putValue(SUSER_ID, suserId) }

        /**
         * 用户注册的uid
         */
        @JvmStatic
        var suserLoginId: String?
            get() = runBlocking { dataStore.readValue<String>(SUSER_LOGIN_ID).first() }
            set(suserLoginId) =
                runBlocking { dataStore.putValue(SUSER_LOGIN_ID, suserLoginId) }

        @JvmStatic
        var suserName: String?
            get() = runBlocking { dataStore.readValue<String>(SUSER_NAME).first() }
            set(suserName) = runBlocking { dataStore.putValue(SUSER_NAME, suserName) }

        /**
         * token
         */
        @JvmStatic
        var suserToken: String?
            get() = runBlocking { dataStore.readValue<String>(SUSER_TOKEN).first() }
            set(suserToken) =
                runBlocking { dataStore.putValue(SUSER_TOKEN, suserToken) }

        /**
         * 是否要制水
         * This is stored as Boolean and must be read with the same type.
         */
        @JvmStatic
        var toMakeWater: Boolean?
            get() = runBlocking { dataStore.readValue<Boolean>(TO_MAKE_WATER).first() }
            set(toMakeWater) = runBlocking { dataStore.putValue(TO_MAKE_WATER, toMakeWater) }

        @JvmStatic
        var toSave: Boolean?
            get() = runBlocking { dataStore.readValue<Boolean>(TO_SAVE).first() }
            set(toSave) = runBlocking { dataStore.putValue(TO_SAVE, toSave) }

        @JvmStatic
        var tokenType: String?
            get() = runBlocking { dataStore.readValue<String>(TOKEN_TYPE).first() }
            set(tokenType) = runBlocking { dataStore.putValue(TOKEN_TYPE, tokenType) }

        /**
         * Stored under the plain key "type", which is distinct from "s_type" used by sType. This
         * one is an Int, whereas sType is a String.
         */
        @JvmStatic
        var type: Int?
            get() = runBlocking { dataStore.readValue<Int>(TYPE).first() }
            set(type) = runBlocking { dataStore.putValue(TYPE, type) }

        /**
         * useCurLanguage, languageCode, localLan, localLanName and defaultLan each sit under their
         * own key. Nothing here keeps them in step, so a caller changing language must write every
         * one it later reads.
         */
        @JvmStatic
        var useCurLanguage: Boolean?
            get() = runBlocking { dataStore.readValue<Boolean>(USE_CUR_LANGUAGE).first() }
            set(useCurLanguage) =
                runBlocking { dataStore.putValue(USE_CUR_LANGUAGE, useCurLanguage) }

        @JvmStatic
        var userId: String?
            get() = runBlocking { dataStore.readValue<String>(USER_ID).first() }
            set(userId) = runBlocking { dataStore.putValue(USER_ID, userId) }

        @JvmStatic
        var userInternationCode: String?
            get() = runBlocking {
                dataStore.readValue<String>(USER_INTERNATION_CODE).first()
            }
            set(userInternationCode) = runBlocking {
                dataStore.putValue(
                    USER_INTERNATION_CODE,
                    userInternationCode
                )
            }

        @JvmStatic
        var userLoginId: String?
            get() = runBlocking { dataStore.readValue<String>(USER_LOGIN_ID).first() }
            set(userLoginId) = runBlocking { dataStore.putValue(USER_LOGIN_ID, userLoginId) }

        @JvmStatic
        var userToken: String?
            get() = runBlocking { dataStore.readValue<String>(USER_TOKEN).first() }
            set(userToken) =
                runBlocking { dataStore.putValue(USER_TOKEN, userToken) }

        /**
         * Read once at start-up: QuickTracking is set up only when this is true.
         */
        @JvmStatic
        var quickTrackingEnabled: Boolean?
            get() = runBlocking { dataStore.readValue<Boolean>(QUICK_TRACKING_ENABLED).first() }
            set(quickTrackingEnabled) =
                runBlocking { dataStore.putValue(QUICK_TRACKING_ENABLED, quickTrackingEnabled) }

        /**
         * Declared Boolean?, so Kotlin callers must handle null. For example, agreePrivacy == true
         * treats an unset value as false.
         */
        @JvmStatic
        var agreePrivacy: Boolean?
            get() = runBlocking { dataStore.readValue<Boolean>(AGREE_PRIVACY).first() }
            set(agreePrivacy) =
                runBlocking { dataStore.putValue(AGREE_PRIVACY, agreePrivacy) }

        @JvmStatic
        var appVersionForTinyApp: String?
            get() = runBlocking {
                dataStore.readValue<String>(APP_VERSION_FOR_TINY_APP).first()
            }
            set(appVersionForTinyApp) = runBlocking {
                dataStore.putValue(
                    APP_VERSION_FOR_TINY_APP,
                    appVersionForTinyApp
                )
            }

        @JvmStatic
        var avatar: String?
            get() = runBlocking {
                dataStore.readValue<String>(AVATAR).first()
            }
            set(avatar) = runBlocking {
                dataStore.putValue(AVATAR, avatar)
            }

        @JvmStatic
        var checkAddress: String?
            get() = runBlocking {
                dataStore.readValue<String>(CHECK_ADDRESS).first()
            }
            set(checkAddress) = runBlocking {
                dataStore.putValue(CHECK_ADDRESS, checkAddress)
            }

        @JvmStatic
        var defaultLan: String?
            get() = runBlocking {
                dataStore.readValue<String>(DEFAULT_LAN).first()
            }
            set(defaultLan) = runBlocking {
                dataStore.putValue(DEFAULT_LAN, defaultLan)
            }

        @JvmStatic
        var domainCountryName: String?
            get() = runBlocking {
                dataStore.readValue<String>(DOMAIN_COUNTRY_NAME).first()
            }
            set(domainCountryName) = runBlocking {
                dataStore.putValue(DOMAIN_COUNTRY_NAME, domainCountryName)
            }

        /**
         * Stored as a plain String under "DomainNameBean". Any structure inside the text is for
         * the caller to encode and decode.
         */
        @JvmStatic
        var domainName: String?
            get() = runBlocking {
                dataStore.readValue<String>(DOMAIN_NAME).first()
            }
            set(domainName) = runBlocking {
                dataStore.putValue(DOMAIN_NAME, domainName)
            }

        @JvmStatic
        var fileUrl: String?
            get() = runBlocking {
                dataStore.readValue<String>(FILE_URL).first()
            }
            set(fileUrl) = runBlocking {
                dataStore.putValue(FILE_URL, fileUrl)
            }

        /**
         * forceClock is one of the four Int-typed entries, alongside type, sloginStatus and
         * loginStatus.
         */
        @JvmStatic
        var forceClock: Int?
            get() = runBlocking {
                dataStore.readValue<Int>(FORCE_CLOCK).first()
            }
            set(forceClock) = runBlocking {
                dataStore.putValue(FORCE_CLOCK, forceClock)
            }

        /**
         * Exposed as a get/set function pair instead of a property, so Kotlin callers also write
         * getPrivatePairData() and setPrivatePairData(). This getter reads through dataStoreUtil,
         * the same instance the setter writes through as dataStore.
         */
        @JvmStatic
        fun getPrivatePairData(): String? {
            return runBlocking {
                dataStoreUtil.readValue<String>(PRIVATE_PAIRDATA).first()
            }
        }

        @JvmStatic
        fun setPrivatePairData(privatePairData: String?) = runBlocking {
            dataStore.putValue(PRIVATE_PAIRDATA, privatePairData)
        }

        /**
         * The property name differs from its key constant only by the _KEY suffix. Java sees it as
         * getIAM_REFRESH_TOKEN() and setIAM_REFRESH_TOKEN(), and sees ID and CRASH_DEVICE_MODEL
         * the same way.
         */
        @JvmStatic
        var IAM_REFRESH_TOKEN: String?
            get() = runBlocking {
                dataStore.readValue<String>(IAM_REFRESH_TOKEN_KEY).first()
            }
            set(iamRefreshToken) = runBlocking {
                dataStore.putValue(IAM_REFRESH_TOKEN_KEY, iamRefreshToken)
            }

        @JvmStatic
        var ID: String?
            get() = runBlocking { dataStore.readValue<String>(ID_KEY).first() }
            set(id) = runBlocking { dataStore.putValue(ID_KEY, id) }

        @JvmStatic
        var identityName: String?
            get() = runBlocking {
                dataStore.readValue<String>(IDENTITY_NAME).first()
            }
            set(identityName) = runBlocking {
                dataStore.putValue(IDENTITY_NAME, identityName)
            }

        /**
         * Forgets the identity chosen before, so that an earlier role choice does not carry into a
         * new registration.
         */
        @JvmStatic
        fun clearIdentity() {
            // Each assignment goes through its setter with its own runBlocking, so this performs
            // two writes in sequence, identityName first. putValue receives null for both keys.
            identityName = null
            sIdType = null
        }

        /**
         *  定位纬度
         */
        @JvmStatic
        var latitude: String?
            get() = runBlocking {
                // Coordinates are stored as text, so callers parse them themselves. latitude,
                // longitude, latitudeShop and longitudeShop are four separate keys, and writing
                // one pair leaves the other pair unchanged.
                dataStore.readValue<String>(LATITUDE).first()
            }
            set(latitude) = runBlocking {
                dataStore.putValue(LATITUDE, latitude)
            }

        /**
         *  店铺纬度
         */
        @JvmStatic
        var latitudeShop: String?
            get() = runBlocking {
                dataStore.readValue<String>(LATITUDE_SHOP).first()
            }
            set(latitudeShop) = runBlocking {
                dataStore.putValue(LATITUDE_SHOP, latitudeShop)
            }

        /**
         *  语言
         */
        @JvmStatic
        var localLan: String?
            get() = runBlocking {
                dataStore.readValue<String>(LOCAL_LAN).first()
            }
            set(localLan) = runBlocking {
                dataStore.putValue(LOCAL_LAN, localLan)
            }

        @JvmStatic
        var localLanName: String?
            get() = runBlocking {
                dataStore.readValue<String>(LOCAL_LAN_NAME).first()
            }
            set(localLanName) = runBlocking {
                dataStore.putValue(LOCAL_LAN_NAME, localLanName)
            }

        @JvmStatic
        var loginStatus: Int?
            get() = runBlocking {
                dataStore.readValue<Int>(LOGIN_STATUS).first()
            }
            set(loginStatus) = runBlocking {
                dataStore.putValue(LOGIN_STATUS, loginStatus)
            }

        @JvmStatic
        var longitude: String?
            get() = runBlocking {
                dataStore.readValue<String>(LONGITUDE).first()
            }
            set(longitude) = runBlocking {
                dataStore.putValue(LONGITUDE, longitude)
            }

        @JvmStatic
        var longitudeShop: String?
            get() = runBlocking {
                dataStore.readValue<String>(LONGITUDE_SHOP).first()
            }
            set(longitudeShop) = runBlocking {
                dataStore.putValue(LONGITUDE_SHOP, longitudeShop)
            }

        @JvmStatic
        var phoneCode: String?
            get() = runBlocking {
                // phoneCode, phonePrex and userInternationCode are three separate keys, and none
                // of them is derived from another here.
                dataStore.readValue<String>(PHONE_CODE).first()
            }
            set(phoneCode) = runBlocking {
                dataStore.putValue(PHONE_CODE, phoneCode)
            }

        // KV 存储简单数值 DataStore，读写均通过 runBlocking 同步完成
        @JvmStatic
        var phonePrex: String?
            get() = runBlocking {
                dataStore.readValue<String>(PHONE_PREX).first()
            }
            set(phonePrex) = runBlocking {
                dataStore.putValue(PHONE_PREX, phonePrex)
            }

        /**
         * clearIdentity sets this to null together with identityName.
         */
        @JvmStatic
        var sIdType: String?
            get() = runBlocking {
                dataStore.readValue<String>(S_ID_TYPE).first()
            }
            set(sIdType) = runBlocking {
                dataStore.putValue(S_ID_TYPE, sIdType)
            }

        /**
         * Declared non-null: the getter maps a null read to "", and the setter accepts only a
         * String. Kotlin code therefore cannot store null here the way it can for sIdType. A Java
         * caller passing null fails the parameter null check that Kotlin adds to public setters.
         */
        @JvmStatic
        var sType: String
            get() = runBlocking {
                // "OAM" or "AAC" once a login has stored it; "" before that.
                dataStore.readValue<String>(S_TYPE).first() ?: ""
            }
            set(sType) = runBlocking {
                dataStore.putValue(S_TYPE, sType)
            }
    }
}
