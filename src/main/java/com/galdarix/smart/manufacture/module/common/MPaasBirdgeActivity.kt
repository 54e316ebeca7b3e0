/*
 * Carries out one native task for a mini-app page on a see-through screen: code scanning,
 * location, attendance capture, photo taking or album picking. A static start method writes the
 * job name and its options into the Intent; onCreate reads them, registers every result launcher
 * and dispatches on the job. Photo jobs share one pipeline: capture or pick, an optional crop,
 * compression by imageHelper, an optional watermark, then upload, whose result uploadObserver
 * passes on. A cancelled capture, pick or crop closes the screen with nothing sent, and the static
 * bridge field holds the live instance weakly for closeBridge.
 */
package com.galdarix.smart.manufacture.module.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.scancode.export.ScanRequest
import com.alipay.android.phone.scancode.export.adapter.MPScan
import com.galdarix.baselib.httpbase.factroy.GsonFactory
import com.galdarix.imageselector.ImageHelper
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.bean.UploadFileResultBean
import com.galdarix.mainlib.module.viewmodel.UploadFileViewModel
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.PermissionPageUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.module.camera.ShowPicActivity
import com.galdarix.smart.manufacture.mpaas.MyJSApiPlugin
import com.galdarix.smart.manufacture.mpaas.mpSendDataWarpToWeb
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * 小程序原生桥接页：透明 activity，承接 MyJSApiPlugin 的扫码、定位、拍照、相册、考勤打卡。
 * Each start method opens it with one job. The job's answer goes back to the calling page through
 * MyJSApiPlugin.mContext, and the bridge then finishes.
 */
class MPaasBirdgeActivity : BaseActivity() {

    /**
     * Job names and extra keys shared by the start methods and onCreate. A new job needs its own
     * constant, a start method and a branch in onCreate's when, because a missing or unknown job
     * closes the screen at once.
     */
    companion object {
        const val EXTRA_JOB = "bridgeJob"
        const val JOB_SCAN = "scan"
        const val JOB_GEO = "geo"
        const val JOB_LOCATE_AND_CAPTURE = "locateAndCapture"
        const val JOB_CAMERA = "camera"
        const val JOB_TAKE_PHOTO = "takePhoto"
        const val JOB_ALBUM = "album"
        const val JOB_CAMERA_ALBUM = "cameraAlbum"

        /**
         * onCreate reads the file, encryption, save path, text and watermark-data options up
         * front; count, crop, the watermark flag, visible name and the input button are read from
         * the intent later, when the job reaches that step.
         */
        const val EXTRA_SHOW_TIMEOUT_TIP = "showTimeoutTip"
        const val EXTRA_VISIBLE_INPUT_BTN = "visibleInputBtn"
        const val EXTRA_IS_LOCATING = "isLocating"
        const val EXTRA_FILE_NAME = "fileName"
        const val EXTRA_COUNT = "pickCount"
        const val EXTRA_CROP = "allowCrop"
        const val EXTRA_IS_WATERMARK = "isWatermark"
        const val EXTRA_WATERMARK_DATA = "watermarkData"
        const val EXTRA_VISIBLE_NAME = "visibleName"
        const val EXTRA_WATERMARK_LIST = "watermarkList"
        const val EXTRA_ENCRYPTION = "isEncryption"
        const val EXTRA_SAVE_PATH = "savePath"
        const val EXTRA_TEXT = "text"

        /**
         * A weak reference, so this static field does not keep a finished screen in memory.
         * onCreate sets it, and onDestroy clears it only while it still points at that same
         * instance.
         */
        private var bridge: WeakReference<MPaasBirdgeActivity>? = null

        /**
         * Every start method goes through here. The job is written before the caller's extras
         * block runs, and a non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which Android
         * requires when an activity is started from outside an activity.
         */
        private fun start(context: Context, job: String, extras: Intent.() -> Unit = {}) {
            val intent = Intent(context, MPaasBirdgeActivity::class.java)
            intent.putExtra(EXTRA_JOB, job)
            intent.extras()
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** scanCode：扫码，结果为 {"result": 码值} */
        @JvmStatic
        fun startScanWithTip(context: Context, showTimeoutTip: Boolean, visibleInputBtn: Boolean) {
            start(context, JOB_SCAN) {
                putExtra(EXTRA_SHOW_TIMEOUT_TIP, showTimeoutTip)
                putExtra(EXTRA_VISIBLE_INPUT_BTN, visibleInputBtn)
            }
        }

        /** getLocationInfo：定位，结果为 {authorize, latitude, longitude} */
        @JvmStatic
        fun startGeoRequest(context: Context, isLocating: Boolean) {
            // onCreate reads isLocating back only for this job; the attendance job always sets it
            // to true.
            start(context, JOB_GEO) { putExtra(EXTRA_IS_LOCATING, isLocating) }
        }

        /** attendanceNative：定位后打开水印相机拍打卡照片并上传 */
        @JvmStatic
        fun startLocateAndCapture(context: Context) {
            // Needs no options: onCreate forces isLocating on, and isWatermark counts this job as
            // watermarked, so the photo goes through the watermark camera.
            start(context, JOB_LOCATE_AND_CAPTURE)
        }

        /** vacuumPumpUpload：拍照上传后交给 ShowPicActivity 做 AI 检测 */
        @JvmStatic
        fun startCamera(context: Context) {
            // Puts no options, so the photo comes from the system camera with no watermark and no
            // crop, and the upload gets a null file name.
            start(context, JOB_CAMERA)
        }

        /** pickImage pickType 2：相机或相册 */
        @JvmStatic
        fun startCameraAlbum(context: Context, fileName: String?, count: Int, crop: Boolean?,
                             encryption: Boolean, savePath: String, text: String) {
            // Runs the album job with showCamera on, so camera permission is requested along with
            // storage; count is passed on to the picker.
            start(context, JOB_CAMERA_ALBUM) {
                putPhotoExtras(fileName, crop, encryption, savePath, text)
                putExtra(EXTRA_COUNT, count)
            }
        }

        /** pickImage pickType 0：拍照（可带水印） */
        @JvmStatic
        fun startScanCode(context: Context, fileName: String?, crop: Boolean?, isWaterMark: Int,
                          watermarkData: String, visibleName: Int,
                          encryption: Boolean, savePath: String, text: String) {
            // Starts the take-photo job. An isWaterMark of 1 selects the watermark camera and
            // hands it visibleName; any other value uses the system camera. No count is put.
            start(context, JOB_TAKE_PHOTO) {
                putPhotoExtras(fileName, crop, encryption, savePath, text)
                putExtra(EXTRA_IS_WATERMARK, isWaterMark)
                putExtra(EXTRA_WATERMARK_DATA, watermarkData)
                putExtra(EXTRA_VISIBLE_NAME, visibleName)
            }
        }

        /** pickImage pickType 0 with isShopWatermark：拍照，水印物料列表 */
        @JvmStatic
        fun startScanCodeWithContent(context: Context, fileName: String?, crop: Boolean?, isWaterMark: Int,
                                     watermarkData: String, watermarkList: String,
                                     encryption: Boolean, savePath: String, text: String) {
            // The same take-photo job as startScanCode, but the watermark list takes the place of
            // visibleName, so takePhoto reads visibleName as 0.
            start(context, JOB_TAKE_PHOTO) {
                putPhotoExtras(fileName, crop, encryption, savePath, text)
                putExtra(EXTRA_IS_WATERMARK, isWaterMark)
                putExtra(EXTRA_WATERMARK_DATA, watermarkData)
                putExtra(EXTRA_WATERMARK_LIST, watermarkList)
            }
        }

        /** pickImage pickType 1：相册 */
        @JvmStatic
        fun startAlbum(context: Context, fileName: String?, count: Int, crop: Boolean?,
                       encryption: Boolean, savePath: String, text: String) {
            // When one picture is picked, the flow may crop and compress it on its own; when
            // several are picked, crop is skipped and all of them are compressed and uploaded
            // together.
            start(context, JOB_ALBUM) {
                putPhotoExtras(fileName, crop, encryption, savePath, text)
                putExtra(EXTRA_COUNT, count)
            }
        }

        /** pickImage pickType 1 with isShopWatermark：相册，水印物料列表 */
        @JvmStatic
        fun startAlbumWithContent(context: Context, fileName: String?, count: Int, crop: Boolean?,
                                  watermarkList: String, encryption: Boolean, savePath: String, text: String) {
            start(context, JOB_ALBUM) {
                putPhotoExtras(fileName, crop, encryption, savePath, text)
                putExtra(EXTRA_COUNT, count)
                putExtra(EXTRA_WATERMARK_LIST, watermarkList)
            }
        }

        /** 关闭桥接页（ShowPicActivity 取消时） */
        @JvmStatic
        fun closeBridge(context: Context) {
            // Finishes the live bridge through the weak reference, if one is still held, and drops
            // the reference; with no live bridge, nothing happens.
            bridge?.get()?.finish()
            bridge = null
        }

        private fun Intent.putPhotoExtras(fileName: String?, crop: Boolean?, encryption: Boolean,
                                          savePath: String, text: String) {
            putExtra(EXTRA_FILE_NAME, fileName)
            putExtra(EXTRA_CROP, crop == true)
            putExtra(EXTRA_ENCRYPTION, encryption)
            putExtra(EXTRA_SAVE_PATH, savePath)
            putExtra(EXTRA_TEXT, text)
        }
    }

    private val languageDataBean: LanguageDataBean? by lazy { getLanguage() }

    val cameraDisabledTip: String? by lazy { languageDataBean?.gtM_pleaseOpenTheCameraPermission }
    val albumDisabledTip: String? by lazy { languageDataBean?.gtM_pleaseOpenTheAlbumPermission }
    /**
     * Joins both tips with a newline and trims the result; when both are missing, the leftover
     * newline trims away, so the result is empty rather than null.
     */
    val albumCameraDisabledTip: String? by lazy {
        "${languageDataBean?.gtM_pleaseOpenTheCameraPermission.orEmpty()}\n${languageDataBean?.gtM_pleaseOpenTheAlbumPermission.orEmpty()}".trim()
    }
    private val locationDisabledTip: String? by lazy { languageDataBean?.gtM_pleaseEnableLocationPermission }

    var isLocating = false
    /**
     * The file the system camera is to write into; cropLauncher's callback reads it back.
     */
    var currentFile: File? = null
    var photoFile: File? = null
    var imageUrl: String = ""
    /**
     * The watermark text: the intent's watermark data, replaced by the saved check-in address when
     * attendance uses a last known fix.
     */
    var describeWater: String = ""
    var uploadFileName: String? = null
    /**
     * Encryption, savePath and textContent reach only single-file uploads and the encrypted chain;
     * the plain multi-file upload takes just the file name.
     */
    var isEncrypted = false
    var savePath: String = ""
    var textContent: String = ""
    /**
     * Kept because later steps branch on it: onPhotoTaken checks for the camera job, and
     * requestLocation and isWatermark check for attendance.
     */
    private var job: String? = null
    /**
     * Set just before ShowPicActivity starts, so onResume closes this screen when the user
     * returns.
     */
    private var handedOver = false

    /** 水印图片的保存路径 */
    val resultUrl: String
        get() = File(cacheDir, imageUrl).absolutePath

    /**
     * NewInstanceFactory creates it directly, so each onCreate gets a fresh instance and nothing
     * is kept through recreation.
     */
    lateinit var uploadFileViewModel: UploadFileViewModel

    /** 上传结果：成功回传 {"data": ApiResult json}，随后关闭桥接页 */
    val uploadObserver = Observer<ApiResult<Any?>> { result ->
        val data = JSONObject()
        // The whole ApiResult, success or failure, becomes one Gson string under data, so the page
        // parses a JSON string inside the JSON object.
        data["data"] = GsonFactory.createGson().toJson(result)
        MyJSApiPlugin.mContext?.sendBridgeResult(data)
        // Each path that goes through uploadObserver ends the screen here, so the upload result
        // must be its last step.
        finish()
    }

    /** 系统相机拍照（写入 currentFile） */
    lateinit var cropLauncher: ActivityResultLauncher<Intent>

    /** 水印相机拍照（结果 extra "path"） */
    lateinit var photoLauncher: ActivityResultLauncher<Intent>

    /** 相册选图（结果 extra "select_result"） */
    lateinit var albumLauncher: ActivityResultLauncher<Intent>

    /** android-crop 裁剪（输出 imageHelper.cropOutputPath） */
    private lateinit var cutLauncher: ActivityResultLauncher<Intent>

    /** 拍照、选图后的压缩（Luban） */
    lateinit var imageHelper: ImageHelper

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private var onPermissionResult: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.trans00_black)
        bridge = WeakReference(this)
        uploadFileViewModel = ViewModelProvider.NewInstanceFactory().create(UploadFileViewModel::class.java)
        imageHelper = ImageHelper(this)
        imageHelper.setFileListener { file -> onFileCompressed(file) }
        imageHelper.multiFilesListener = object : ImageHelper.OnMultiFilesCompressFinishedListener {
            override fun onMultiFilesCompressFinished(files: List<File>?) {
                // An empty or missing result from a multi-file compression closes the screen with
                // nothing sent; otherwise all the files go up together.
                if (files.isNullOrEmpty()) finish() else uploadFiles(files)
            }
        }

        // registerForActivityResult must run before the activity is started, so every launcher is
        // set up here, ahead of the job dispatch below.
        cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val file = currentFile
            // RESULT_OK alone is not enough: File.length() is 0 for a missing file, so the photo
            // counts only if currentFile is set and holds data. Otherwise the screen closes with
            // nothing sent.
            if (it.resultCode == Activity.RESULT_OK && file != null && file.length() > 0) {
                onPhotoTaken(file)
            } else {
                finish()
            }
        }
        photoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val path = it.data?.getStringExtra("path")
            // The watermark camera reports its file in the path extra; a missing or empty path
            // closes the screen with nothing sent.
            if (it.resultCode == Activity.RESULT_OK && !path.isNullOrEmpty()) {
                onPhotoTaken(File(path))
            } else {
                finish()
            }
        }
        albumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val paths = it.data?.getStringArrayListExtra("select_result")
            when {
                it.resultCode != Activity.RESULT_OK || paths.isNullOrEmpty() -> finish()
                // One picture takes the single path, which may crop it; several skip the crop, are
                // compressed together and end in multiFilesListener.
                paths.size == 1 -> onPhotoTaken(File(paths[0]))
                else -> imageHelper.compressFiles(paths.map { path -> File(path) })
            }
        }
        cutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val output = imageHelper.cropOutputPath
            // The cropper's output must exist and hold data before it is compressed; a cancelled
            // crop closes the screen.
            if (it.resultCode == Activity.RESULT_OK && output != null && File(output).length() > 0) {
                imageHelper.compressFile(File(output))
            } else {
                finish()
            }
        }
        // The request counts as granted when any requested permission is granted, so for location,
        // coarse access alone is enough. An empty map counts as denied.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            val granted = grants.isNotEmpty() && grants.values.any { it }
            onPermissionResult?.invoke(granted)
        }

        uploadFileName = intent.getStringExtra(EXTRA_FILE_NAME)
        isEncrypted = intent.getBooleanExtra(EXTRA_ENCRYPTION, false)
        savePath = intent.getStringExtra(EXTRA_SAVE_PATH).orEmpty()
        textContent = intent.getStringExtra(EXTRA_TEXT).orEmpty()
        describeWater = intent.getStringExtra(EXTRA_WATERMARK_DATA).orEmpty()

        job = intent.getStringExtra(EXTRA_JOB)
        when (job) {
            JOB_SCAN -> startScan()
            JOB_GEO -> {
                isLocating = intent.getBooleanExtra(EXTRA_IS_LOCATING, false)
                requestLocation()
            }
            JOB_LOCATE_AND_CAPTURE -> {
                isLocating = true
                requestLocation()
            }
            JOB_CAMERA, JOB_TAKE_PHOTO -> takePhoto()
            JOB_ALBUM -> pickAlbum()
            JOB_CAMERA_ALBUM -> pickAlbum(true)
            else -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from ShowPicActivity: its answer has gone to the page, so the bridge is done.
        if (handedOver) {
            finish()
        }
    }

    override fun onDestroy() {
        if (bridge?.get() === this) {
            bridge = null
        }
        super.onDestroy()
    }

    /** 向当前小程序页面发送事件 */
    fun native2TinyApp(funcName: String, jo: JSONObject?) {
        mpSendDataWarpToWeb(funcName, jo)
    }

    /** 权限被拒：提示去系统设置打开 */
    fun showPermissionDialogFor(tip: String) {
        // Either choice closes the screen; the settings page opens first only when the user
        // agrees.
        val dialogDriver = DialogDriver(this, tip, true) { toSettings ->
            if (toSettings) {
                PermissionPageUtil.openAppSettings(this)
            }
            finish()
        }
        dialogDriver.setCancelable(false)
        dialogDriver.setCanceledOnTouchOutside(false)
        dialogDriver.show()
    }

    private fun withPermissions(permissions: Array<String>, deniedTip: String?, granted: () -> Unit) {
        if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            granted()
            return
        }
        onPermissionResult = { ok ->
            if (ok) {
                granted()
            } else {
                // A refusal answers with authorize false, for the scan job as well as the location
                // jobs.
                val jsonObject = JSONObject()
                jsonObject.put("authorize", false)
                MyJSApiPlugin.mContext?.sendBridgeResult(jsonObject)
                if (deniedTip.isNullOrEmpty()) finish() else showPermissionDialogFor(deniedTip)
            }
        }
        permissionLauncher.launch(permissions)
    }

    private fun startScan() {
        withPermissions(arrayOf(Manifest.permission.CAMERA), cameraDisabledTip) {
            val request = ScanRequest()
            request.setScanType(ScanRequest.ScanType.QRCODE)
            request.setRecognizeType(ScanRequest.RecognizeType.DEFAULT, ScanRequest.RecognizeType.QR_CODE,
                ScanRequest.RecognizeType.BAR_CODE, ScanRequest.RecognizeType.DM_CODE,
                ScanRequest.RecognizeType.PDF417_Code)
            // The album button is hidden unless the page asked for the input button; a missing
            // extra counts as false.
            request.setNotSupportAlbum(!intent.getBooleanExtra(EXTRA_VISIBLE_INPUT_BTN, false))
            MPScan.startMPaasScanActivity(this, request) { success, data ->
                runOnUiThread {
                    if (success && data?.data != null) {
                        val param = JSONObject()
                        param["result"] = data.dataString
                        MyJSApiPlugin.mContext?.sendBridgeResult(param)
                    }
                    finish()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        withPermissions(permissions, locationDisabledTip) {
            val jsonObject = JSONObject()
            jsonObject.put("code", 0)
            jsonObject.put("msg", "2、开始定位")
            native2TinyApp("attendanceNativeInto", jsonObject)
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val provider = when {
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                else -> null
            }
            if (provider == null) {
                val info = JSONObject()
                // Permission was granted but no provider is on, so the answer has authorize true
                // with empty coordinates, and the screen closes.
                info.put("authorize", true)
                info.put("latitude", "")
                info.put("longitude", "")
                MyJSApiPlugin.mContext?.sendBridgeResult(info)
                finish()
                return@withPermissions
            }
            if (job == JOB_LOCATE_AND_CAPTURE) {
                // The listener stores the fix and finishes the bridge, so the attendance photo is
                // taken from the fix at hand before it is asked for.
                val last = locationManager.getLastKnownLocation(provider)
                if (last != null) {
                    PreferenceUtil.latitude = "" + last.latitude
                    PreferenceUtil.longitude = "" + last.longitude
                    val located = JSONObject()
                    located.put("code", 0)
                    located.put("msg", "3、定位成功 ${PreferenceUtil.latitude}--${PreferenceUtil.longitude}")
                    native2TinyApp("attendanceNativeInto", located)
                    describeWater = PreferenceUtil.checkAddress.orEmpty()
                    takePhoto()
                    return@withPermissions
                }
            }
            // A minimum time and distance of zero ask for every fix the provider gives. The geo
            // job always ends up here, as does attendance when there is no last fix; the listener
            // holds this screen and the manager.
            locationManager.requestLocationUpdates(provider, 0L, 0f, GeoLocationListener(this, locationManager))
        }
    }

    /** 带水印：pickImage 的 isWatermark 为 1，或考勤打卡 */
    private val isWatermark: Boolean
        get() = intent.getIntExtra(EXTRA_IS_WATERMARK, 0) == 1 || job == JOB_LOCATE_AND_CAPTURE

    /** 拍照：带水印时用水印相机（mode 1，photoLauncher），否则系统相机（cropLauncher） */
    private fun takePhoto() {
        // The camera permission goes through RxPermissions, not withPermissions, so the refusal
        // handling above does not apply here. The consumer gets mode 1 for the watermark camera or
        // 0 for the system camera, together with the watermark text and visibleName.
        RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA)
            .subscribe(CapturePermissionConsumer(if (isWatermark) 1 else 0, this, describeWater,
                intent.getIntExtra(EXTRA_VISIBLE_NAME, 0)))
    }

    /** 相册选图（MultiImageSelector），pickCount > 1 时可多选；showCamera 时选择器里也可拍照 */
    private fun pickAlbum(showCamera: Boolean = false) {
        val storage = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        val permissions = if (showCamera) arrayOf(storage, Manifest.permission.CAMERA) else arrayOf(storage)
        RxPermissions(this).requestEachCombined(*permissions)
            .subscribe(ImagePermissionConsumer(showCamera, intent.getIntExtra(EXTRA_COUNT, 1), this))
    }

    /** 压缩后：带水印时先画水印（processCompressedFile 画完即上传），否则直接上传 */
    private fun onFileCompressed(file: File) {
        if (isWatermark) {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // coroutineScope waits for any coroutine started inside it and rethrows its
                    // failure, so an IOException from that work reaches the catch below.
                    coroutineScope { processCompressedFile(this@MPaasBirdgeActivity, file) }
                } catch (e: IOException) {
                    // A picture that can't be decoded takes no watermark: the page gets the failure.
                    withContext(Dispatchers.Main) { uploadObserver.onChanged(ApiResult(ApiResult.STATUS_ERROR, e.message)) }
                }
            }
        } else {
            uploadFiles(listOf(file))
        }
    }

    private fun onPhotoTaken(file: File) {
        photoFile = file
        // The camera job skips crop and compression and uploads the raw photo with only the file
        // name.
        if (job == JOB_CAMERA) {
            // vacuumPumpUpload: the photo is uploaded, then ShowPicActivity runs the AI check on
            // the uploaded address and sends the answer itself.
            uploadFileViewModel.uploadFile(file, uploadFileName).observe(this) { result ->
                val fileName = (result.data as? UploadFileResultBean)?.fileName
                if (result.isSuccess && fileName != null) {
                    val url = CommonUtil.buildFileUrl(fileName)
                    val intent = Intent(this, ShowPicActivity::class.java)
                    intent.putExtra("urlStr", url)
                    intent.putExtra("firstPic", url)
                    intent.putExtra("path", file.absolutePath)
                    // Set before ShowPicActivity starts so that onResume closes this screen on
                    // return; nothing is sent from here.
                    handedOver = true
                    startActivity(intent)
                } else {
                    uploadObserver.onChanged(result)
                }
            }
            return
        }
        // The intent's flag decides the crop. After a crop, cutLauncher's callback compresses the
        // output; without one, the photo is compressed now.
        if (intent.getBooleanExtra(EXTRA_CROP, false)) {
            cutLauncher.launch(imageHelper.buildCropIntent(file, file.absolutePath))
        } else {
            imageHelper.compressFile(file)
        }
    }

    private fun uploadFiles(files: List<File>) {
        if (files.size == 1) {
            uploadFileViewModel.uploadFile(files[0], uploadFileName, isEncrypted, savePath, textContent)
                .observe(this, uploadObserver)
        } else if (isEncrypted) {
            // Encrypted pictures go up one by one as a single one does; the page gets their results
            // in one list, as from multiPutObject, or the first refusal.
            val uploaded = ArrayList<Any?>()
            // Trace with 3 files: the first success makes uploaded hold 1 item, so files[1] goes
            // next, then files[2]. At 3 items the list is sent once in place of the result data. A
            // failure at any step is sent as it is, and the chain stops.
            uploadFileViewModel.uploadFile(files[0], uploadFileName, true, savePath, textContent).observe(this) { result ->
                if (result.isSuccess) uploaded.add(result.data)
                if (result.isSuccess && uploaded.size < files.size) {
                    uploadFileViewModel.uploadFile(files[uploaded.size], uploadFileName, true, savePath, textContent)
                } else {
                    // apply changes the result itself: on success its data becomes the uploaded
                    // list, and on failure it passes on unchanged.
                    uploadObserver.onChanged(result.apply { if (isSuccess) data = uploaded })
                }
            }
        } else {
            uploadFileViewModel.uploadFiles(files, uploadFileName).observe(this, uploadObserver)
        }
    }
}
