/*
 * Stores pick-file settings and an upload listener on one lazily created shared instance, then
 * opens FileActivity with those settings as an intent extra. Each caller reconfigures the same
 * instance, so a new listener replaces the previous one; the listener stays readable through its
 * public getter after start.
 */
package com.galdarix.smart.manufacture.utils.pickfile

import android.app.Activity
import android.content.Intent
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.UploadFileResultBean

class PickFileBuilder {

    var uploadListener: UploadListener? = null
        private set

    private var chooseFileBean: ChooseFileJSAPIBean? = null

    fun setChooseFileBean(bean: ChooseFileJSAPIBean): PickFileBuilder {
        this.chooseFileBean = bean
        return this
    }

    fun setUploadListener(onUploadListener: UploadListener): PickFileBuilder {
        this.uploadListener = onUploadListener
        return this
    }

    fun start(activity: Activity) {
        activity.run {
            val intent = Intent(this, FileActivity::class.java)
            // A fresh ChooseFileJSAPIBean is copied from the stored one's three fields; if
            // setChooseFileBean was never called, all three are null.
            intent.putExtra("intent_data_key",
                    ChooseFileJSAPIBean(chooseFileBean?.maxCount,
                            chooseFileBean?.maxSize,
                            chooseFileBean?.extensions))
            this.startActivity(intent)
        }
    }

    companion object {
        private val lazyInstance: Lazy<PickFileBuilder> = lazy { PickFileBuilder() }

        fun getInstance() = lazyInstance.value
    }

    interface UploadListener {
        fun onConfirm()
        fun onResult(result: ApiResult<UploadFileResultBean>)
    }
}
