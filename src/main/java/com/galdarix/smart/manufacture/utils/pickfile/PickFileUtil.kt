/*
 * Answers file-picking calls from an H5 page. Each bridge method reads limits from the call's
 * params, configures the shared PickFileBuilder with a listener that replies on the same bridge
 * context, and starts the picker activity. The two bridge methods differ only in the shape of the
 * reply. A separate helper opens the system document picker through a launcher that the caller
 * owns.
 */
package com.galdarix.smart.manufacture.utils.pickfile

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.galdarix.baselib.httpbase.factroy.GsonFactory
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.UploadFileResultBean

object PickFileUtil {
    private val TAG = PickFileUtil::class.java.simpleName

    fun startFileActivity(context: H5BridgeContext, params: JSONObject) {
        // getIntValue yields 0 when a key is missing, and extensions stays null when the key is
        // absent.
        val maxCount = params.getIntValue("maxCount")
        val maxSize = params.getIntValue("maxSize")
        val extensions = params.getJSONArray("extensions")?.toList() as List<String>?
        context.activity?.run {
            PickFileBuilder.getInstance()
                    .setChooseFileBean(ChooseFileJSAPIBean(maxCount, maxSize, extensions))
                    .setUploadListener(object : PickFileBuilder.UploadListener {
                        override fun onConfirm() {
                            context.sendBridgeResult(toDataJson(""))
                        }

                        override fun onResult(result: ApiResult<UploadFileResultBean>) {
                            // The whole ApiResult is serialized with Gson and sent as a string
                            // under "data", for example {"data":"{...}"}.
                            val dataJson = GsonFactory.createGson().toJson(result)
                            context.sendBridgeResult(toDataJson(dataJson))
                        }

                    }).start(this)
        }
    }

    fun startFileActivityWithMedia(context: H5BridgeContext, params: JSONObject) {
        val maxCount = params.getIntValue("maxCount")
        val maxSize = params.getIntValue("maxSize")
        val extensions = params.getJSONArray("extensions")?.toList() as List<String>?
        context.activity?.run {
            PickFileBuilder.getInstance()
                    .setChooseFileBean(ChooseFileJSAPIBean(maxCount, maxSize, extensions))
                    .setUploadListener(object : PickFileBuilder.UploadListener {
                        override fun onConfirm() {
                            context.sendBridgeResult(JSON.parseObject(""))
                        }

                        override fun onResult(result: ApiResult<UploadFileResultBean>) {
                            // Unlike startFileActivity, only the payload is sent, as parsed JSON
                            // fields rather than a wrapped string; when data is null, nothing is
                            // sent.
                            result.data?.let {
                                val bean = GsonFactory.createGson().toJson(it)
                                context.sendBridgeResult(JSON.parseObject(bean))
                            }
                        }
                    }).start(this)
        }
    }


    fun openFilePicker(type:List<String>,registerLunch: ActivityResultLauncher<Intent>?) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // A wildcard type combined with EXTRA_MIME_TYPES lets the picker offer only the listed
            // MIME types, and multiple selection is switched off.
            setType("*/*")
            putExtra(Intent.EXTRA_MIME_TYPES, type.toTypedArray())
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false)
        }
        // With a null launcher, no picker opens and the intent is dropped.
        registerLunch?.let {
            it.launch(intent)
        }
    }
    private fun toDataJson(result: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject["data"] = result
        return jsonObject
    }
}
