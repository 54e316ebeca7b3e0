/*
 * Shows a captured photo, requests detection data for it, and returns an uploaded image to the
 * bridge caller. onCreate decodes the photo from the intent path, starts the detection request
 * keyed by urlStr, and keeps the submit button disabled until detection answers or five seconds
 * pass. When detection returns target positions, drawTargetRects outlines them on a copy of the
 * photo and that copy becomes cropFile; otherwise the plain photo does. Submit compresses cropFile
 * through ImageHelper, whose listener uploads it, and a successful upload sends both image URLs to
 * MyJSApiPlugin's context before finishing.
 */
package com.galdarix.smart.manufacture.module.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.imageselector.ImageHelper
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.AIPictureDataBean
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.UploadFileResultBean
import com.galdarix.mainlib.module.viewmodel.UploadFileViewModel
import com.galdarix.mainlib.module.viewmodel.UploadFileViewModel3
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivityShowPicBinding
import com.galdarix.smart.manufacture.module.common.MPaasBirdgeActivity
import com.galdarix.smart.manufacture.mpaas.MyJSApiPlugin
import com.umeng.pagesdk.PageManger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 显示拍照图片的类
 */
class ShowPicActivity : BaseToolbarActivity() {
    private lateinit var imageHelper: ImageHelper
    private lateinit var uploadFileViewModel: UploadFileViewModel
    private lateinit var uploadFileViewModel3: UploadFileViewModel3
    private lateinit var activityShowPicBinding: ActivityShowPicBinding
    /**
     * Read from the intent extra "urlStr" and used only as the key for the detection request.
     */
    private var urlStr: String? = null
    /**
     * Passed back unchanged as orignalImageUrl in the bridge result.
     */
    private var firstPicUrl: String? = null
    /**
     * The file that submit compresses and uploads; set by the detection observer, or by submit
     * itself if detection has not produced one yet.
     */
    private var cropFile: File? = null
    private var originalBitmap: Bitmap? = null
    /**
     * An annotated copy of originalBitmap; originalBitmap itself is never drawn on.
     */
    private var markedBitmap: Bitmap? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate",true)
        PageManger.onTracePageBegin(this,"onCreate",true)
        super.onCreate(savedInstanceState)
        activityShowPicBinding = ActivityShowPicBinding.inflate(layoutInflater)
        setContentView(activityShowPicBinding.root)
        hideTitleBar(false)
        setTitle("")
        setTitleBarColor(R.color.white, R.color.color_333)
        setNavigationIcon(com.galdarix.mainlib.R.drawable.ic_back_black)

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .statusBarColor(R.color.white)
            .init()

        // Created straight from NewInstanceFactory rather than through the activity's
        // ViewModelStore, so these instances are not kept across configuration changes.
        uploadFileViewModel = ViewModelProvider.NewInstanceFactory().create(UploadFileViewModel::class.java)
        uploadFileViewModel3 = ViewModelProvider.NewInstanceFactory()
            .create(UploadFileViewModel3::class.java)

        urlStr = intent.getStringExtra("urlStr")
        val path = intent.getStringExtra("path")
        firstPicUrl = intent.getStringExtra("firstPic")
        // The path must name a decodable image: the later originalBitmap!! uses rely on this
        // bitmap being non-null.
        originalBitmap = BitmapFactory.decodeFile(path)
        activityShowPicBinding.image?.setImageBitmap(originalBitmap)
        // Re-enabled by whichever comes first: pictureResultObserver or the 5000 ms timer below.
        activityShowPicBinding.btnSubmit.isEnabled = false

        val mHandler = Handler()
        mHandler.postDelayed(Runnable {
            activityShowPicBinding.btnSubmit.isEnabled = true
        }, 5000)


        // Delivery is tied to this activity's lifecycle, so results arrive only while it is at
        // least started.
        uploadFileViewModel3.uploadByName(urlStr).observe(this, pictureResultObserver)
        imageHelper = ImageHelper(this)

        // Runs after compressFile finishes; the progress dialog shown here is dismissed by
        // uploadResultObserver.
        imageHelper.setFileListener(object : ImageHelper.OnFileCompressFinishedListener {
            override fun onFileCompressFinished(file: File) {
                ProgressDialog.showProgress(this@ShowPicActivity)
                uploadFileViewModel.uploadFile(
                    file,
                    null
                ).observe(this@ShowPicActivity, uploadResultObserver)

            }
        })


        activityShowPicBinding.btnCancel.setOnClickListener {
            MPaasBirdgeActivity.closeBridge(this)
            finish()
        }

        // If the timer enabled the button before detection answered, cropFile is still null and
        // the original photo is saved and submitted instead.
        activityShowPicBinding.btnSubmit.setOnClickListener {
            if (cropFile != null) {
                imageHelper.compressFile(cropFile!!)
            } else {
                cropFile = saveBitmapToFile(originalBitmap!!, this)
                imageHelper.compressFile(cropFile!!)
            }
        }
        PageManger.onTracePageEnd(this,"onCreate",true)
    }

    /**
     * 处理上传结果
     */
    private val uploadResultObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        LogUtil.logMessage(" ${it.isSuccess}")
        LogUtil.logMessage("it.fileName:${(it.data as UploadFileResultBean?)?.fileName}")
        if (it.isSuccess) {
            // On success, data must be an UploadFileResultBean; its fileName becomes
            // processImageUrl.
            val fileName = (it.data as UploadFileResultBean).fileName
            val data = JSONObject()
            data["orignalImageUrl"] = firstPicUrl
            data["processImageUrl"] = fileName
            // When mContext is null, no result is sent, but the activity still finishes.
            MyJSApiPlugin.mContext?.sendBridgeResult(data)
            finish()
        } else {
            CommonUtil.showErrorMessage(this, it.msg, it.ecode)
        }
    }

    /**
     * 处理AI图片检测结果
     */
    private val pictureResultObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        LogUtil.logMessage(" ${it.isSuccess}")
        if (it.isSuccess) {
            // Only a non-null targetPosition list triggers drawing; an empty list still produces
            // an unmarked copy.
            if ((it.data as AIPictureDataBean?)?.targetPosition != null) {
                markedBitmap = drawTargetRects(originalBitmap!!, it.data as AIPictureDataBean?)
                activityShowPicBinding.image?.setImageBitmap(markedBitmap)
                cropFile = saveBitmapToFile(markedBitmap!!, this)
            } else {
                cropFile = saveBitmapToFile(originalBitmap!!, this)
            }
        } else {
            CommonUtil.showErrorMessage(this, it.msg, it.ecode)
        }
        // Enabled on error too; cropFile then stays null, so submit falls back to the original
        // photo.
        activityShowPicBinding.btnSubmit.isEnabled = true
    }

    /**
     * 画矩形
     */
    private fun drawTargetRects(srcBitmap: Bitmap, dataBean: AIPictureDataBean?): Bitmap? {
        val paint = Paint()
        paint.color = Color.RED
        paint.strokeWidth = 15f
        paint.style = Paint.Style.STROKE
        // Canvas needs a mutable bitmap, so drawing goes onto this ARGB_8888 copy and the source
        // stays untouched.
        val copy = srcBitmap.copy(Bitmap.Config.ARGB_8888, true)
        LogUtil.logLongMessage(
            "showPicture",
            "copy.width===" + copy.width + "----copy.width===" + copy.height
        )
        // Scales detection coordinates to the bitmap, e.g. picWidth 1000 and a 3000-wide copy give
        // xScale 3.0, so topLeftX 120 maps to 360.
        val xScale = copy.width / dataBean!!.picWidth!!.toDouble()
        val yScale = copy.height / dataBean.picHeight!!.toDouble()
        for (targetPosition in dataBean.targetPosition!!) {
            // Each coordinate is converted with toInt() before scaling, and the scaled product is
            // truncated again.
            val left = (targetPosition.topLeftX!!.toInt() * xScale).toInt()
            val top = (targetPosition.topLeftY!!.toInt() * yScale).toInt()
            val right = (targetPosition.bottomRightX!!.toInt() * xScale).toInt()
            val bottom = (targetPosition.bottomRightY!!.toInt() * yScale).toInt()
            val rect = Rect(left, top, right, bottom)
            // Every rectangle draws onto the same copy, so all targets accumulate in the returned
            // bitmap.
            val canvas = Canvas(copy)
            canvas.drawRect(rect, paint)
            canvas.save()
            canvas.restore()
        }
        return copy
    }

    fun saveBitmapToFile(bitmap: Bitmap, context: Context): File? {
        // Always the same name in filesDir, so each save overwrites the previous one, including a
        // marked image with the original.
        val file = File(context.filesDir, "bitmap_crop_file.jpg")
        try {
            val fileOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true)
        // Begin is logged before super and end after it, bracketing the superclass work for this
        // step.
        PageManger.onTracePageBegin(this,"onStart",true)
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true)
        super.onResume()
        PageManger.onTracePageEnd(this,"onResume",true)
        // The only onTracePage call that passes false, and it comes after super rather than
        // before.
        LaunchManager.onTracePage(this,"page_onResume",false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true)
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true)
        super.onStop()
    }
}
