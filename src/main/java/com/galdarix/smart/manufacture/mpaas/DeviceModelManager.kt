/*
 * Keeps a comma-joined list of device model strings in PreferenceUtil.CRASH_DEVICE_MODEL and reads
 * it back as an array. handelDeviceModel stores the models from a server response,
 * handelDeviceModelLocal stores the built-in array, and getDeviceModelArray splits whatever was
 * stored last. A single shared instance is reached through the lazy companion property.
 */
package com.galdarix.smart.manufacture.mpaas

import android.text.TextUtils
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.smart.manufacture.entity.DeviceModelResponse

class DeviceModelManager {
    //本地默认屏蔽型号
    private val localDisableModel = arrayOf(
        "Z2351N",
        "2409BRN2CA",
        "CPH2565",
        "RMX3941",
        "2410FPCC5G",
        "RMX3910",
        "RMX3092",
        "2409BRN2CY",
        "SM-J250F",
        "RMX5020",
        "RMX3710",
        "SM-A146P",
        "LDN-L21",
        "TECNO LI9",
        "2406APNFAG",
        "CMA-LX2",
        "RMX3511",
        "Infinix X6728",
        "2107113SG",
        "CPH2689",
        "SM-A346E",
        "RMX3760",
        "Infinix X1102",
        "25078RA3EA",
        "RMX3741",
        "CPH2701",
        "Infinix X6962",
        "2312FPCA6G",
        "23117RA68G",
        "TB330XU",
        "24117RN76G",
        "SM-A205F",
        "Infinix X6728B"
    )

    /**
     * An empty or unset preference gives an empty array, not the built-in list; the built-in array
     * comes back only if reading or splitting throws. For example, "A,B" gives [A, B].
     */
    fun getDeviceModelArray(): Array<String>? {
        try {
            val deviceModel = PreferenceUtil.CRASH_DEVICE_MODEL
            return if (TextUtils.isEmpty(deviceModel)) {
                arrayOf()
            } else {
                deviceModel?.split(",")?.toTypedArray()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return localDisableModel
    }

    /**
     * Null or empty data stores an empty string, as does a failure while joining. Null or empty
     * models are dropped, so [A, null, B] is stored as "A,B".
     */
    fun handelDeviceModel(data: MutableList<DeviceModelResponse>?) {
        //数据为空 则认为不屏蔽机型 则不需要这些参数
        var groupNum = ""
        if (!(data.isNullOrEmpty())) {
            try {
                groupNum =
                    data.map { it.model ?: "" }.filter { it.isNotEmpty() }
                        .joinToString(",")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        PreferenceUtil.CRASH_DEVICE_MODEL = groupNum
    }


    fun handelDeviceModelLocal() {
        PreferenceUtil.CRASH_DEVICE_MODEL = localDisableModel.joinToString(",")
    }

    companion object {
        @JvmStatic
        val instance: DeviceModelManager by lazy { DeviceModelManager() }
    }
}
