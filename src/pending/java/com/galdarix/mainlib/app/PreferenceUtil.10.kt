package com.galdarix.mainlib.app

import com.blankj.utilcode.util.Utils
import com.galdarix.mainlib.utils.DataStoreUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

abstract class PreferenceUtil {
    companion object {
        /**
         * The store is built once, from the application context, the first time the companion is
         * touched. Utils must already hold the app by then. Every accessor below shares this one
         * instance.
         */
        private val dataStore = DataStoreUtil(Utils.getApp())

        var CRASH_DEVICE_MODEL: String?
            get() = runBlocking {
                dataStore.readValue<String>("crash_device_model").first()
            }
            set(value) = runBlocking {
                // Null is stored as an empty string here. After writing null, the getter returns
                // "" rather than null, so a null check will not detect the cleared value.
                dataStore.putValue("crash_device_model", value ?: "")
            }

        fun setDeviceId(deviceId: String?) = runBlocking {
            // This setter uses the same null-to-empty rule as CRASH_DEVICE_MODEL. Most other
            // setters pass null through to putValue unchanged. This object has no reader for
            // DEVICE_ID.
            dataStore.putValue(DEVICE_ID, deviceId ?: "")
        }

        /**
         * 设置语言
         */
        @JvmStatic
        fun setLanguageCode(languageCode: String?) = runBlocking {
            // languageCode is passed through as given, including null.
            dataStore.putValue(LANGUAGE_CODE, languageCode)
        }

        /**
         * This object only reads SFULL_TOKEN and has no setter for it.
         */
        fun getSfullToken(): String? = runBlocking {
            dataStore.readValue<String>(SFULL_TOKEN).first()
        }

        /**
         * This object only reads FULL_TOKEN and has no setter for it.
         */
        fun getFullToken(): String? = runBlocking {
            dataStore.readValue<String>(FULL_TOKEN).first()
        }

        var saleCode: String?
            get() = runBlocking { dataStore.readValue<String>(SALE_CODE).first() }
            @JvmStatic set(saleCode) = runBlocking { dataStore.putValue(SALE_CODE, saleCode) }

        var sfullname: String?
            @JvmStatic get() = runBlocking { dataStore.readValue<String>(SFULLNAME).first() }
            set(sfullname) = runBlocking { dataStore.putValue(SFULLNAME, sfullname) }

        var shopCode: String?
            get() = runBlocking { dataStore.readValue<String>(SHOP_CODE).first() }
            set(shopCode) = runBlocking { dataStore.putValue(SHOP_CODE, shopCode) }

        var shopId: String?
            get() = runBlocking { dataStore.readValue<String>(SHOP_ID).first() }
            set(shopId) = runBlocking { dataStore.putValue(SHOP_ID, shopId) }

        var shopName: String?
            get() = runBlocking { dataStore.readValue<String>(SHOP_NAME).first() }
            set(shopName) = runBlocking { dataStore.putValue(SHOP_NAME, shopName) }

        @JvmStatic
        var shortToken: String?
            get() = runBlocking { dataStore.readValue<String>(SHORT_TOKEN).first() }
            set(shortToken) = runBlocking { dataStore.putValue(SHORT_TOKEN, shortToken) }

        @JvmStatic
        var sloginStatus: Int?
            get() = runBlocking { dataStore.readValue<Int>(SLOGIN_STATUS).first() }
            set(sloginStatus) = runBlocking { dataStore.putValue(SLOGIN_STATUS, sloginStatus) }

        var slogintype: String?
            get() = runBlocking { dataStore.readValue<String>(SLOGINTYPE).first() }
            set(slogintype) = runBlocking { dataStore.putValue(SLOGINTYPE, slogintype) }

        var spwd: String?
            get() = runBlocking { dataStore.readValue<String>(SPWD).first() }
            set(spwd) = runBlocking { dataStore.putValue(SPWD, spwd) }

        var spwd2: String?
            get() = runBlocking { dataStore.readValue<String>(SPWD2).first() }
            set(spwd2) = runBlocking { dataStore.putValue(SPWD2, spwd2) }

        @JvmStatic
        var suserId: String?
            get() = runBlocking { dataStore.readValue<String>(SUSER_ID).first() }
            set(suserId) = runBlocking { dataStore.putValue(SUSER_ID, suserId) }

        @JvmStatic
        var suserLoginId: String?
            get() = runBlocking { dataStore.readValue<String>(SUSER_LOGIN_ID).first() }
            set(suserLoginId) =
                runBlocking { dataStore.putValue(SUSER_LOGIN_ID, suserLoginId) }

        var suserName: String?
            get() = runBlocking { dataStore.readValue<String>(SUSER_NAME).first() }
            set(suserName) = runBlocking { dataStore.putValue(SUSER_NAME, suserName) }

        @JvmStatic
        var suserToken: String?
            get() = runBlocking { dataStore.readValue<String>(SUSER_TOKEN).first() }
            set(suserToken) =
                runBlocking { dataStore.putValue(SUSER_TOKEN, suserToken) }

        @JvmStatic
        fun setStokenType(sTokenType: String?) = runBlocking {
            dataStore.putValue(STOKEN_TYPE, sTokenType)
        }

        /**
         * This is stored as Boolean and must be read with the same type.
         */
        var toMakeWater: Boolean?
            get() = runBlocking { dataStore.readValue<Boolean>(TO_MAKE_WATER).first() }
            set(toMakeWater) = runBlocking { dataStore.putValue(TO_MAKE_WATER, toMakeWater) }

        var toSave: Boolean?
            get() = runBlocking { dataStore.readValue<Boolean>(TO_SAVE).first() }
            set(toSave) = runBlocking { dataStore.putValue(TO_SAVE, toSave) }

        @JvmStatic
        fun setTokenType(tokenType: String?) = runBlocking {
            dataStore.putValue(TOKEN_TYPE, tokenType)
        }

        var type: Int?
            get() = runBlocking { dataStore.readValue<Int>(TYPE).first() }
            set(type) = runBlocking { dataStore.putValue(TYPE, type) }

        var useCurLanguage: Boolean?
            get() = runBlocking { dataStore.readValue<Boolean>(USE_CUR_LANGUAGE).first() }
            set(useCurLanguage) =
                runBlocking { dataStore.putValue(USE_CUR_LANGUAGE, useCurLanguage) }

        @JvmStatic
        var userId: String?
            get() = runBlocking { dataStore.readValue<String>(USER_ID).first() }
            set(userId) = runBlocking { dataStore.putValue(USER_ID, userId) }

        var userInternationCode: String?
            get() = runBlocking {
                dataStore.readValue<String>(USER_INTERNATION_CODE).first()
            }
            /**
             * This is static for Java only on the setter, as with saleCode.
             */
            @JvmStatic set(userInternationCode) = runBlocking {
                dataStore.putValue(
                    USER_INTERNATION_CODE,
                    userInternationCode
                )
            }

        @JvmStatic
        fun setUserLoginId(userLoginId: String?) = runBlocking {
            dataStore.putValue(USER_LOGIN_ID, userLoginId)
        }

        var userToken: String?
            get() = runBlocking { dataStore.readValue<String>(USER_TOKEN).first() }
            /**
             * Only the setter is static for Java.
             */
            @JvmStatic set(userToken) =
                runBlocking { dataStore.putValue(USER_TOKEN, userToken) }

        var agreePrivacy: Boolean?
            @JvmStatic get() = runBlocking { dataStore.readValue<Boolean>(AGREE_PRIVACY).first() }
            set(agreePrivacy) =
                runBlocking { dataStore.putValue(AGREE_PRIVACY, agreePrivacy) }

        var appVersionForTinyApp: String?
            @JvmStatic get() = runBlocking {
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

        var checkAddress: String?
            get() = runBlocking {
                dataStore.readValue<String>(CHECK_ADDRESS).first()
            }
            set(checkAddress) = runBlocking {
                dataStore.putValue(CHECK_ADDRESS, checkAddress)
            }

        var defaultLan: String?
            @JvmStatic get() = runBlocking {
                dataStore.readValue<String>(DEFAULT_LAN).first()
            }
            set(defaultLan) = runBlocking {
                dataStore.putValue(DEFAULT_LAN, defaultLan)
            }

        var domainCountryName: String?
            get() = runBlocking {
                dataStore.readValue<String>(DOMAIN_COUNTRY_NAME).first()
            }
            set(domainCountryName) = runBlocking {
                dataStore.putValue(DOMAIN_COUNTRY_NAME, domainCountryName)
            }

        var domainName: String?
            @JvmStatic get() = runBlocking {
                dataStore.readValue<String>(DOMAIN_NAME).first()
            }
            set(domainName) = runBlocking {
                dataStore.putValue(DOMAIN_NAME, domainName)
            }

        var fileUrl: String?
            get() = runBlocking {
                dataStore.readValue<String>(FILE_URL).first()
            }
            set(fileUrl) = runBlocking {
                dataStore.putValue(FILE_URL, fileUrl)
            }

        var forceClock: Int?
            get() = runBlocking {
                dataStore.readValue<Int>(FORCE_CLOCK).first()
            }
            set(forceClock) = runBlocking {
                dataStore.putValue(FORCE_CLOCK, forceClock)
            }

        /**
         * The property name already starts with "get", so Java sees its getter as
         * getGetPrivatePairData. The key it uses is PRIVATE_PAIRDATA.
         */
        var getPrivatePairData: String?
            @JvmStatic get() = runBlocking {
                dataStore.readValue<String>(PRIVATE_PAIRDATA).first()
            }
            set(privatePairData) = runBlocking {
                dataStore.putValue(PRIVATE_PAIRDATA, privatePairData)
            }

        var IAM_REFRESH_TOKEN: String?
            get() = runBlocking {
                // This key is a string literal rather than a constant. The getter and setter must
                // spell it identically, because nothing else ties them together.
                dataStore.readValue<String>("iam_refresh_token").first()
            }
            set(iamRefreshToken) = runBlocking {
                dataStore.putValue("iam_refresh_token", iamRefreshToken)
            }

        var ID: String?
            get() = runBlocking { dataStore.readValue<String>("id").first() }
            set(id) = runBlocking { dataStore.putValue("id", id) }

        var identityName: String?
            get() = runBlocking {
                dataStore.readValue<String>(IDENTITY_NAME).first()
            }
            set(identityName) = runBlocking {
                dataStore.putValue(IDENTITY_NAME, identityName)
            }

        var latitude: String?
            get() = runBlocking {
                dataStore.readValue<String>(LATITUDE).first()
            }
            set(latitude) = runBlocking {
                dataStore.putValue(LATITUDE, latitude)
            }

        var latitudeShop: String?
            get() = runBlocking {
                dataStore.readValue<String>(LATITUDE_SHOP).first()
            }
            set(latitudeShop) = runBlocking {
                dataStore.putValue(LATITUDE_SHOP, latitudeShop)
            }

        @JvmStatic
        var localLan: String?
            get() = runBlocking {
                dataStore.readValue<String>(LOCAL_LAN).first()
            }
            set(localLan) = runBlocking {
                dataStore.putValue(LOCAL_LAN, localLan)
            }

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
                // LOGIN_STATUS is kept separate from SLOGIN_STATUS, and both are stored as Int.
                dataStore.readValue<Int>(LOGIN_STATUS).first()
            }
            set(loginStatus) = runBlocking {
                dataStore.putValue(LOGIN_STATUS, loginStatus)
            }

        var longitude: String?
            get() = runBlocking {
                dataStore.readValue<String>(LONGITUDE).first()
            }
            set(longitude) = runBlocking {
                dataStore.putValue(LONGITUDE, longitude)
            }

        var longitudeShop: String?
            get() = runBlocking {
                dataStore.readValue<String>(LONGITUDE_SHOP).first()
            }
            set(longitudeShop) = runBlocking {
                dataStore.putValue(LONGITUDE_SHOP, longitudeShop)
            }

        var phoneCode: String?
            get() = runBlocking {
                dataStore.readValue<String>(PHONE_CODE).first()
            }
            set(phoneCode) = runBlocking {
                dataStore.putValue(PHONE_CODE, phoneCode)
            }

        var phonePrex: String?
            get() = runBlocking {
                dataStore.readValue<String>(PHONE_PREX).first()
            }
            set(phonePrex) = runBlocking {
                dataStore.putValue(PHONE_PREX, phonePrex)
            }

        var sIdType: String?
            get() = runBlocking {
                dataStore.readValue<String>(S_ID_TYPE).first()
            }
            @JvmStatic set(sIdType) = runBlocking {
                dataStore.putValue(S_ID_TYPE, sIdType)
            }

        var sType: String?
            @JvmStatic get() = runBlocking {
                dataStore.readValue<String>(S_TYPE).first()
            }
            set(sType) = runBlocking {
                dataStore.putValue(S_TYPE, sType)
            }
    }
}
