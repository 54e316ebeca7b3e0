/*
 * A transparent activity that starts either OrdinaryCameraPreviewActivity or the image selector
 * for a caller and passes the result back through a listener. The caller first sets the listener
 * with setOnH5ActivityResult, then calls startOrdinaryCamera or startMultiImageSelector. Those
 * store the request code and pick count in companion fields and start this activity with a type
 * extra. onCreate reads the extra and starts the chosen screen for a result. onActivityResult
 * hands the stored request code, the result code and the data to the listener, then finishes.
 * onDestroy clears the listener.
 */
package com.galdarix.smart.manufacture.mpaas

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alipay.mobile.nebula.activity.OnH5ActivityResult
import com.galdarix.imageselector.MultiImageSelector
import com.galdarix.mainlib.base.BaseActivity
import com.galdarix.smart.manufacture.R
import com.callario.watercamera.camera.OrdinaryCameraPreviewActivity
import com.umeng.pagesdk.PageManger

/**
 * 单纯的一个透明 activity ，用于接收 result 的回调
 */
class H5ResultContainerActivity : BaseActivity() {
    companion object {

        const val EXTRA_NAME_KEY = "containerType"

        //一般相机
        const val EXTRA_NAME_VALUE_ORDINARY_CAMERA = "OrdinaryCamera"

        //多图选择
        const val EXTRA_NAME_VALUE_MULTI_IMAGE_SELECTOR = "MultiImageSelector"

        /**
         * This field is shared by every instance and is cleared in onDestroy, so it has to be set
         * again before each launch.
         */
        private var onH5ActivityResult: OnH5ActivityResult? = null
        fun setOnH5ActivityResult(onH5ActivityResult: OnH5ActivityResult) {
            Companion.onH5ActivityResult = onH5ActivityResult
        }

        fun startOrdinaryCamera(context: Context, requestCode: Int) {
            Companion.requestCode = requestCode
            val intent = Intent(context, H5ResultContainerActivity::class.java)
            intent.putExtra(
                EXTRA_NAME_KEY,
                EXTRA_NAME_VALUE_ORDINARY_CAMERA
            )
            context.startActivity(intent)
        }

        fun startMultiImageSelector(context: Context, requestCode: Int, pickCount: Int) {
            Companion.requestCode = requestCode
            Companion.pickCount = pickCount
            val intent = Intent(context, H5ResultContainerActivity::class.java)
            intent.putExtra(
                EXTRA_NAME_KEY,
                EXTRA_NAME_VALUE_MULTI_IMAGE_SELECTOR
            )
            context.startActivity(intent)
        }

        /**
         * The start functions set these before the activity opens, and onCreate and
         * onActivityResult read them. With the initial -1, startActivityForResult delivers no
         * result, so onActivityResult never runs.
         */
        private var requestCode = -1
        private var pickCount = 1
    }

    override fun onActivityResult(
        requestCodeResult: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCodeResult, resultCode, data)
        // The listener gets the request code stored by the start function, not requestCodeResult.
        // The activity finishes after any result, a cancel included.
        onH5ActivityResult?.onGetResult(requestCode, resultCode, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.efs.sdk.launch.LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.trans00_black)

        val intExtra = intent.getStringExtra(EXTRA_NAME_KEY)
        if (EXTRA_NAME_VALUE_ORDINARY_CAMERA == intExtra) {
            val intent = Intent(this@H5ResultContainerActivity, OrdinaryCameraPreviewActivity::class.java)
            intent.putExtra("des","")

            startActivityForResult(
                intent,
                requestCode

            )
        }else if(EXTRA_NAME_VALUE_MULTI_IMAGE_SELECTOR == intExtra){
            val selector = MultiImageSelector.create().setSelectLocalAlbumBtnStyle(true)
            // A pick count of 1 or less gives single selection with a count of 1. For example, 5
            // gives multi selection capped at 5 images.
            if(pickCount <= 1){
                selector.single()
                selector.count(1)
            }else{
                selector.multi()
                selector.count(pickCount)
            }
            startActivityForResult(
                selector.createIntent(this),
                requestCode
            )
        }
        else {
            // A missing or unknown type extra closes the activity at once, and the listener is not
            // called.
            finish()
        }
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != onH5ActivityResult) {
            onH5ActivityResult = null
        }
    }

    /**
     * Each lifecycle override brackets itself with PageManger begin and end trace calls, and some
     * also add a LaunchManager trace.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        com.efs.sdk.launch.LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        com.efs.sdk.launch.LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        com.efs.sdk.launch.LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        com.efs.sdk.launch.LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
