/*
 * Acts as a mPaaS H5 container plugin that answers JavaScript bridge calls from H5 pages and mini
 * programs with native features: scanning, location and reverse geocoding, image picking and
 * upload, file picking, document preview, attendance check-in, tracking events, and token, user
 * and device data. onPrepare registers the names in actionList with the event filter, and
 * handleEvent matches the incoming action case-insensitively and then either opens a native screen
 * or replies through the bridge context. Before dispatching, handleEvent stores the bridge context
 * in the companion field mContext and the current activity in mActivity. Later asynchronous
 * callbacks (activity results, permission answers, geocoding, uploads) reply through whatever
 * mContext holds at the moment they finish. The camera and album flows register onH5ActivityResult
 * before launching the picker, and the isCamera flag set at launch decides how the returned Intent
 * is read.
 */
package com.galdarix.smart.manufacture.mpaas

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antui.R
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.alipay.mobile.nebula.activity.OnH5ActivityResult
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galdarix.imageselector.ImageHelper
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.upload.obs.JsUploadOSS
import com.galdarix.mainlib.upload.obs.JsUploadUtils
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.FileUtils
import com.galdarix.mainlib.utils.ImageUtil
import com.galdarix.mainlib.utils.QuickTrackingCrashUtils
import com.galdarix.mainlib.utils.TimeZoneUtils
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.VersionUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.entity.LoRes
import com.galdarix.smart.manufacture.module.common.LocService
import com.galdarix.smart.manufacture.module.common.MPaasBirdgeActivity
import com.galdarix.smart.manufacture.utils.MapManager
import com.galdarix.smart.manufacture.utils.PermissionUtils
import com.galdarix.smart.manufacture.utils.PictureSelectUtils
import com.galdarix.smart.manufacture.utils.pickfile.PickFileUtil
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver
import com.mpaas.mas.adapter.api.MPLogger
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 *  H5跟小程序的交互
 */
class MyJSApiPlugin : H5SimplePlugin() {
    /**
     * Activity of the event being handled, replaced on every handleEvent call. The pickers, the
     * address lookup, file conversion and image compression all use it, and onRelease clears it.
     */
    private var mActivity: Activity? = null
    /**
     * Upload target built from the latest openCameraOrAlbumToBusiness call and read later when the
     * compressed images are uploaded. A newer call replaces the target of any pick that is still
     * pending.
     */
    private var jsUploadOSS: JsUploadOSS? = null
    /**
     * Set when an upload in the current batch fails. The upload loop checks it before starting
     * each further upload, and it is reset to false at the start of each batch.
     */
    private var isError = false
    /**
     * Count of successful uploads in the current batch. The success reply is sent when it equals
     * the number of picked files, and an error resets it to 0.
     */
    private var mUploadCount = 0
    /**
     * Set at launch from operationType "camera". cameraOrAlbumResult reads it to choose between a
     * single "path" extra (camera) and the "select_result" list (album), so it must match the
     * picker that was actually started.
     */
    private var isCamera = false
    /**
     * Localized UI strings, loaded once on first access. Every use falls back to a default or
     * empty text when this is null.
     */
    private val languageDataBean: LanguageDataBean? by lazy { getLanguage() }

    companion object {
        @JvmField
        val TAG: String = MyJSApiPlugin::class.java.simpleName

        // 0 - 拍照
        const val PICK_TYPE_CAMERA = 0

        // 1 - 相册
        const val PICK_TYPE_GALLERY = 1

        // 2 - 照片和拍照
        const val PICK_TYPE_ALL = 2

        // 弹toast提示信息
        const val SHOW_TOAST = "customModal"

        // 退出登录
        const val USER_LOGOUT = "logout"

        // 打开系统浏览器
        const val START_SYSTEM_WEBVIEW = "openBrowser"

        const val LINK_URL = "openUrl"

        // 扫一扫
        const val SCAN_QRCODE = "scanCode"


        //打开谷歌地图
        const val OPEN_GOOGLE_MAP = "openGoogleMap"

        // 获取token
        const val GET_TOKEN = "getToken"

        //打开相机或者相册的请求码
        const val HWORK_OPEN_CAMERA_OR_ALBUM_TO_NEW_CODE = 10011

        //打开相机或者相册并上传的请求码
        const val HWORK_OPEN_CAMERA_OR_ALBUM_TO_BUSINESS_CODE = 10010

        //打开相机
        const val VACUUM_PUMP_UPLOAD = "vacuumPumpUpload"

        // 打开mPaaS小程序
        const val OPEN_MPAAS_APPLICATION = "openMpaasApplication"


        // 数字键盘展示
        const val DIGITAL_KEY_BOARD_OPEN = "focusH5Keyboard"

        // 获取经纬度
        const val GET_LOCATION_INFO = "getLocationInfo"

        // 获取地址
        const val GET_ADDR = "getLocationAddress"

        // 群公告点击查看附件
        const val PREVIEW_ANNOUNCEMENT_ATTACHMENT = "previewAttachmentFile"
        const val PREVIEW_ATTACHMENT_FILENAME = "fileName"

        // 打开原生地图
        const val SHOW_MAP = "showGMSMapView"

        // 选取图片
        const val PICK_IMAGE = "pickImage"

        // 0 - 拍照，1 - 相册，2 - 拍照和相册
        const val PICK_IMAGE_TYPE = "pickType"

        // 选取数量
        const val PICK_IMAGE_COUNT = "pickCount"

        // 是否裁剪
        const val PICK_IMAGE_CROP = "allowCrop"

        //是否水印
        const val PICK_IS_WATERMARK = "isWatermark"

        //是否屏蔽水印物料
        const val PICK_IS_SHOP_WATERMARK = "isShopWatermark"

        //屏蔽水印物料
        const val PICK_IS_SHOP_WATER_MARK_list = "watermarkList"

        //水印数据
        const val PICK_WATER_MARK_DATA = "watermarkData"

        //考勤打卡
        const val ATTENDANCE_NATIVE = "attendanceNative"

        //事件推送
        const val EVENT_PUSH = "eventPush"

        //考勤打卡回调
        const val ATTENDANCE_NATIVE_CALLBACK = "attendanceNativeCallBack"

        //关闭小程序
        const val CLOSE_APP = "closeApp"

        //文件选取上传接口
        const val PICK_FILE = "pickFile"

        //文件选取上传接口，带音视频
        const val GET_MEDIA_FILE = "getMediaFile"

        //QT埋点：关闭页面接口
        const val QT_PAGE_CLOSE = "QTPageClose"
        //QT埋点：页面开始接口
        const val QT_PAGE_START = "QTPageStart"
        //QT埋点：事件发送接口
        const val QT_EVENT_SEND = "QTEventSend"
        //QT埋点：页面属性接口
        const val QT_PAGE_PROPERTIES = "QTPageProperties"


        /**
         * Names passed to filter.addAction in onPrepare. A new bridge action needs both an entry
         * here and a branch in handleEvent.
         */
        @JvmStatic
        val actionList = arrayOf<String>(
            USER_LOGOUT, SHOW_TOAST, SCAN_QRCODE, GET_LOCATION_INFO,
            GET_ADDR, PREVIEW_FILE, SHOW_MAP, DIGITAL_KEY_BOARD_OPEN, PICK_IMAGE,
            OPEN_MPAAS_APPLICATION, ATTENDANCE_NATIVE, ATTENDANCE_NATIVE_CALLBACK, CLOSE_APP,
            VACUUM_PUMP_UPLOAD, OPEN_GOOGLE_MAP, GET_TOKEN, "openCameraOrAlbumToBusiness",
            "getHWUserDefault", "getHworkDeviceInfo", "openCameraOrAlbumNew",
            PICK_FILE, GET_MEDIA_FILE, QT_PAGE_START, QT_PAGE_CLOSE, QT_EVENT_SEND,
            QT_PAGE_PROPERTIES
        )

        //上传文件名
        const val UPLOAD_FILE_NAME = "fileName"
        //预览附件
        const val PREVIEW_FILE = "previewAttachmentFile"

        /**
         * Bridge context of the most recent handleEvent call. Because it lives in the companion
         * object, every plugin instance shares it. A later call from any page replaces the context
         * that pending callbacks will reply to.
         */
        var mContext: H5BridgeContext? = null
    }

    /*
     * On H5Page Activity gets result.
     */
    private val onH5ActivityResult = OnH5ActivityResult { requestCode, resultCode, intent ->
        if (resultCode != Activity.RESULT_OK) {
            // Any non-OK result, including a user cancel, is reported to the page as a failure.
            // Both picker request codes get the image failure message from
            // handleFailOnH5ActivityResultMsg, and other codes get the generic text.
            val s = "onH5ActivityResult not ok $requestCode"
            LogUtils.e(TAG, s)
            sendFailedResultWithHWork(
                mContext, handleFailOnH5ActivityResultMsg(requestCode)
            )
            return@OnH5ActivityResult
        }

        // Only the two picker request codes are handled. An OK result with any other code gets no
        // reply from here.
        when (requestCode) {
            HWORK_OPEN_CAMERA_OR_ALBUM_TO_BUSINESS_CODE -> {
                openCameraOrAlbumResult(intent)
            }

            HWORK_OPEN_CAMERA_OR_ALBUM_TO_NEW_CODE -> {
                openCameraOrAlbumNewResult(intent)
            }
        }

    }

    /**
     * Chooses the failure text by request code. For example, 10010 or 10011 give the image failure
     * message, and 12345 gives "onH5ActivityResult not ok".
     */
    private fun handleFailOnH5ActivityResultMsg(requestCode: Int): String {
        return if (requestCode == HWORK_OPEN_CAMERA_OR_ALBUM_TO_BUSINESS_CODE ||
            requestCode == HWORK_OPEN_CAMERA_OR_ALBUM_TO_NEW_CODE
        ) {
            "获取图片失败"
        } else {
            "onH5ActivityResult not ok"
        }
    }

    /**
     * Turns the picker's result Intent into a list of files. Camera mode yields one File built
     * from the "path" extra. Album mode yields one file per non-empty "select_result" entry, each
     * parsed as a URI and resolved through FileUtils.uriToFile. A null intent or missing extras
     * produce an empty list, which both callers report as "no file selected".
     */
    private fun cameraOrAlbumResult(intent: Intent?): ArrayList<File> {

        val files = ArrayList<File>()
        intent?.let {
            if (isCamera) { // 相机
                LogUtils.d(TAG, "上传文件 相机 ${intent.data}")
                val path = it.getStringExtra("path")
                if (path.isNullOrEmpty()) {
                    LogUtils.e(TAG, "上传文件 相机 path.isNullOrEmpty()")
                    return files
                }
                files.add(File(path))
            } else { // 相册
                LogUtils.d(TAG, "上传文件 相册")
                val paths = it.getStringArrayListExtra("select_result")
                if (paths.isNullOrEmpty()) {
                    LogUtils.e(TAG, "上传文件 相册 paths.isNullOrEmpty()")
                    return files
                }
                for (path in paths) {
                    if (TextUtils.isEmpty(path)) {
                        continue
                    }
                    // Each album entry is treated as a URI string, so plain paths and content URIs
                    // both go through uriToFile. This needs mActivity to still be set when the
                    // result arrives.
                    val file = FileUtils.uriToFile(mActivity!!, Uri.parse(path));
                    files.add(file)
                }
            }
            if (files.isEmpty()) {
                LogUtils.e(TAG, "上传文件 files.isEmpty()")
                return files
            }
        }
        return files
    }


    /**
     * Returns the key's string value, or "" when the key is absent. A key that is present with a
     * JSON null value still yields null from fastjson's getString.
     */
    private fun getStringParams(eventParam: JSONObject, key: String) =
        if (eventParam.containsKey(key)) eventParam.getString(key) else ""

    /**
     * Builds the upload target from credential and location keys sent by the page. Each missing
     * key becomes an empty string, and the page key "bucket" is stored in the field bukect.
     */
    private fun initJsUpload(eventParam: JSONObject) = JsUploadOSS().apply {
        AK = getStringParams(eventParam, "AK")
        SK = getStringParams(eventParam, "SK")
        STSToken = getStringParams(eventParam, "STSToken")
        savePath = getStringParams(eventParam, "savePath")
        endPoint = getStringParams(eventParam, "endPoint")
        bukect = getStringParams(eventParam, "bucket")
        saveType = getStringParams(eventParam, "saveType")
    }


    /**
     * Returns true when the action was taken on and false for unmatched actions or failed
     * parameter checks. For example, a preview call without fileUrl returns false.
     */
    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        // Both fields are overwritten before dispatch so that asynchronous replies started by this
        // call go to this caller's context.
        mContext = context
        mActivity = event.activity
        val action = event.action
        val param = event.param
        val h5page = event.h5page
        val url = h5page?.url ?: ""
        // Tags crash reports with the calling page URL, or with an empty string when there is no
        // page.
        QuickTrackingCrashUtils.setCallbackTag(url)
        LogUtils.d("MyJSApiPlugin", "handleEvent:$action")
        // Logout clears the user id used by mPaaS logging and closes the top micro applications.
        // It sends no bridge reply.
        if (USER_LOGOUT.equals(action, ignoreCase = true)) {
            MPLogger.setUserId(null)
            LauncherApplicationAgent.getInstance()
                .microApplicationContext.clearTopApps()
            return true
        }

        if (SHOW_TOAST.equals(action, ignoreCase = true)) {
            // 此处目前不需要处理
            return true
        } else if (SCAN_QRCODE.equals(action, ignoreCase = true)) {

            // 是否显示超时提示
            val showTimeouTip = param.getBoolean("showTimeoutTip")
            // 是否显示手动输入按钮
            val visibleInputBtn = param.getBoolean("visibleInputBtn") ?: false
            MPaasBirdgeActivity.startScanWithTip(mContext!!.activity, showTimeouTip != null, visibleInputBtn)
            return true
        } else if (GET_LOCATION_INFO.equals(action, ignoreCase = true)) {

            // Returns immediately, and this plugin sends no bridge result for this action.
            MPaasBirdgeActivity.startGeoRequest(mContext!!.activity, false)
            return true
        } else if (GET_ADDR.equals(action, ignoreCase = true)) {
            // The address request is deferred to the activity's next resume; see handleAddress.
            return handleAddress()
        } else if (PREVIEW_ANNOUNCEMENT_ATTACHMENT.equals(action, true)) { // 群公告点击查看附件

            val chapterId = param.getString("chapterId")
            val coursewareId = param.getString("coursewareId")
            val isComplete = param.getInteger("isComplete")
            // Without fileUrl the whole action is treated as unhandled and returns false.
            val fileUrl = param.getString("fileUrl") ?: return false
            val fileName = param.getString("fileName")
            val countdown = param.getInteger("countdown")
            val courseId = param.getString("courseId")

            LogUtils.e("chapterId:$chapterId")
            LogUtils.e("coursewareId:$coursewareId")
            LogUtils.e("isComplete:$isComplete")
            LogUtils.e("fileUrl:$fileUrl")
            LogUtils.e("fileName:$fileName")
            LogUtils.e("countdown:$countdown")

            // The viewer is chosen by the URL suffix, ignoring case. For example, ".../a.PPTX"
            // opens the Office online viewer in Common2WebActivity, ".../b.pdf" opens the bundled
            // pdf.js viewer from assets in PDFWebActivity, and any other suffix opens the Office
            // viewer in Word2WebActivity.
            if (fileUrl.endsWith("ppt", true) || fileUrl.endsWith("pptx", true)) {
                context.activity?.let {
                    Common2WebActivity.start2(
                        it,
                        "",
                        false, chapterId, coursewareId, isComplete,
                        "https://view.officeapps.live.com/op/view.aspx?src=${fileUrl}",
                        fileName, countdown, courseId
                    )

                }
            } else if (fileUrl.endsWith("pdf", true)) {
                // The pdf.js page receives the remote file URL through its file query parameter.
                context.activity?.let {
                    PDFWebActivity.start2(
                        it,
                        "",
                        false, chapterId, coursewareId, isComplete,
                        "file:///android_asset/pdfjs/web/viewer.html?file=${fileUrl}",
                        fileName, countdown, courseId
                    )
                }
            } else {
                context.activity?.let {
                    Word2WebActivity.start2(
                        it,
                        "",
                        false, chapterId, coursewareId, isComplete,
                        "https://view.officeapps.live.com/op/view.aspx?src=$fileUrl",
                        fileName, countdown, courseId
                    )
                }
            }

            return true

        } else if (SHOW_MAP.equals(action, ignoreCase = true)) {

            val latitude = param.getDouble("latitude")
            val longitude = param.getDouble("longitude")
            // The coordinates go to MapsActivity as the "latitude" and "longitude" extras. No
            // bridge reply is sent.
            val intent = Intent(mContext!!.activity, MapsActivity::class.java).apply {
                putExtra("latitude", latitude)
                putExtra("longitude", longitude)
            }
            mContext!!.activity.startActivity(intent)
            return true

        } else if (DIGITAL_KEY_BOARD_OPEN.equals(action, ignoreCase = true)) {

            try {
                // The confirm label is resolved before posting. The posted block runs after the
                // current layout pass, when the container's numeric keyboard view can be found in
                // the decor view, and the block relabels its confirm key at 19sp.
                val confirm = languageDataBean?.gtM_confirm ?: "Confirm"
                mActivity?.window?.decorView?.post {
                    mActivity?.window?.decorView?.apply {
                        findViewById<TextView>(R.id.au_key_confirm)?.apply {
                            text = confirm
                            textSize = 19f
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.d("小程序数字键盘处理方案需要更新，处理方案对应小程序版本 \"10.2.3-10\"")
            }

            return true
        } else if (START_SYSTEM_WEBVIEW.equals(action, ignoreCase = true)) {
            val url = param.getString("openUrl")
            CommonUtil.openBrowser(context.activity, url)
        } else if (PREVIEW_FILE.equals(action, ignoreCase = true)) {
            val url = param.getString("fileName")
            CommonUtil.openBrowser(context.activity, CommonUtil.buildFileUrl(url))
        } else if (OPEN_MPAAS_APPLICATION.equals(action, ignoreCase = true)) {

            // Opens another mini program by its id and path, together with the stored sale code.
            // Missing keys become empty strings.
            val appId = getStringParams(param, "mpaasId")
            val appPath = getStringParams(param, "mpaasPath")
            startTinyApp4(
                appId, PreferenceUtil.saleCode, appPath, ""
            )
            return true
        } else if (PICK_IMAGE.equals(action, ignoreCase = true)) {

            return handleEventPickImage(event)
        } else if (ATTENDANCE_NATIVE.equals(action, ignoreCase = true)) {
            //首次进入h5时，转存值到缓存cache
            PreferenceUtil.checkAddress = param.getString("checkAddress")
            // Settings for the native check-in flow are stored in PreferenceUtil so that the flow
            // started below can read them.
            PreferenceUtil.forceClock = param.getInteger("forceClock")
            PreferenceUtil.latitude = param.getString("latitude")
            PreferenceUtil.longitude = param.getString("longitude")
            PreferenceUtil.latitudeShop = param.getString("latitudeShop")
            PreferenceUtil.longitudeShop = param.getString("longitudeShop")
            PreferenceUtil.shopCode = param.getString("shopCode")
            PreferenceUtil.shopId = param.getString("shopId")
            PreferenceUtil.shopName = param.getString("shopName")
            PreferenceUtil.type = param.getInteger("type")


            //通知H5已开始打卡
            PreferenceUtil.toSave = true
            // Clears the shop-watermark flag for the check-in flow. pickImage sets this flag from
            // isShopWatermark.
            PreferenceUtil.toMakeWater = false
            // Tells the page with code 0 that check-in has started, before the locate-and-capture
            // screen opens.
            val jsonObject = JSONObject()
            jsonObject.put("code", 0)
            jsonObject.put("msg", "1、收到ATTENDANCE_NATIVE调用并开始打卡")
            native2TinyApp("attendanceNativeInto", jsonObject)
            //开始打卡，进入考勤打卡流程
            MPaasBirdgeActivity.startLocateAndCapture(mContext!!.activity)

            return true
        } else if (CLOSE_APP.equals(action, ignoreCase = true)) {

            // Backs out of the page first. After 1000 ms, on the calling thread's looper, it
            // pushes closeAppSendData with the page's "params" string to the mini program, so the
            // data is sent after the back navigation has been issued.
            mContext!!.activity.onBackPressed()
            Handler().postDelayed({

                val jsonObject = JSONObject()

                jsonObject.put("msg", "关闭小程序并发送数据")
                jsonObject.put("params", param.getString("params"))

                native2TinyApp("closeAppSendData", jsonObject)
            }, 1000)
            return true
        } else if (VACUUM_PUMP_UPLOAD.equals(action, ignoreCase = true)) {

            MPaasBirdgeActivity.startCamera(mContext!!.activity)
            return true
        } else if (OPEN_GOOGLE_MAP.equals(action, ignoreCase = true)) {
            val name = param.getString("name")
            val latitude = param.getDouble("latitude")
            val longitude = param.getDouble("longitude")
            // The cast requires a FragmentActivity. Confirming the dialog leads to openGoogleMaps.
            dlgOpenGoogleMap(mContext!!.activity as FragmentActivity, latitude, longitude, name)
            return true
        } else if (GET_TOKEN.equals(action, ignoreCase = true)) {
            return handleEventGetToken()
        } else if ("openCameraOrAlbumToBusiness".equals(action, ignoreCase = true)) {            // 打开相机或者相册并上传
            return handleEventOpenCameraOrAlbum(event)
        } else if ("openCameraOrAlbumNew".equals(action, ignoreCase = true)) {            // 打开相机或者相册
            return handleEventOpenCameraOrAlbumNew(event)
        } else if (PICK_FILE.equals(action, ignoreCase = true)) {            // 选取本地文件上传
            return handleEventUpLoadFile(context, event)
        } else if (GET_MEDIA_FILE.equals(action, ignoreCase = true)) {            // 选取本地文件上传,带音视频
            return handleEventUpLoadFileWithMedia(context, event)
        } else if ("getHWUserDefault".equals(action, ignoreCase = true)) {            // 获取用户信息
            return handleEventGetUserInfo()
        } else if ("getHworkDeviceInfo".equals(action, ignoreCase = true)) {            // 获取设备信息

            return handleEventGetDeviceInfo()
        } else if (QT_PAGE_START.equals(action, ignoreCase = true)) {            // QT埋点：页面开始接口
            return handleQTPageStart(event)
        } else if (QT_PAGE_CLOSE.equals(action, ignoreCase = true)) {            // QT埋点：关闭页面接口
            return handleQTPageClose(event)
        } else if (QT_EVENT_SEND.equals(action, ignoreCase = true)) {            // QT埋点：事件发送接口
            return handleQTEventSend(event)
        } else if (QT_PAGE_PROPERTIES.equals(action, ignoreCase = true)) {            // QT埋点：页面属性接口
            return handleQTPageProperties(event)
        }
        return false
    }

    /**
     * Starts the pick-and-upload flow: it builds the upload target, sets isCamera, registers the
     * result callback and launches the picker with code 10010. The result is compressed and
     * uploaded in openCameraOrAlbumResult. If the activity is not a FragmentActivity, nothing is
     * launched, yet the call still returns true and the page gets no reply.
     */
    private fun handleEventOpenCameraOrAlbum(event: H5Event): Boolean {
        val params = event.param
        jsUploadOSS = initJsUpload(params)

        val operationType = getStringParams(params, "operationType")
        // getIntValue gives 0 when count is absent.
        val count = params.getIntValue("count")
        isCamera = ("camera").equals(operationType, ignoreCase = true)
        if (mActivity is FragmentActivity) {
            // The callback is registered before launching so that the picker's result is routed
            // back to this plugin.
            H5ResultContainerActivity.setOnH5ActivityResult(onH5ActivityResult)
            PictureSelectUtils.requestPickOrCamera(
                mActivity as FragmentActivity,
                count,
                isCamera,
                HWORK_OPEN_CAMERA_OR_ALBUM_TO_BUSINESS_CODE
            )
        }
        return true
    }

    /**
     * Same launch as the business flow but with code 10011 and no upload target.
     * openCameraOrAlbumNewResult returns the images to the page as Base64.
     */
    private fun handleEventOpenCameraOrAlbumNew(event: H5Event): Boolean {
        val params = event.param

        val operationType = getStringParams(params, "operationType")
        val count = params.getIntValue("count")
        isCamera = ("camera").equals(operationType, ignoreCase = true)
        if (mActivity is FragmentActivity) {
            H5ResultContainerActivity.setOnH5ActivityResult(onH5ActivityResult)
            PictureSelectUtils.launchPicker(
                mActivity as FragmentActivity,
                count,
                isCamera,
                HWORK_OPEN_CAMERA_OR_ALBUM_TO_NEW_CODE
            )
        }
        return true
    }

    /**
     * Asks for file permissions, then hands the bridge context and parameters to PickFileUtil,
     * which sends the reply itself. mActivity must be a FragmentActivity here, or the cast throws.
     */
    private fun handleEventUpLoadFile(context: H5BridgeContext?, event: H5Event): Boolean {
        val params = event.param
        if (params == null) {
            LogUtils.e("null == params")
            return false
        }

        PermissionUtils.requestFilePermission(mActivity as FragmentActivity) {
            PickFileUtil.startFileActivity(context!!, params)
        }
        return true
    }

    /**
     * Same as handleEventUpLoadFile, except that PickFileUtil's media variant also offers audio
     * and video files.
     */
    private fun handleEventUpLoadFileWithMedia(context: H5BridgeContext?, event: H5Event): Boolean {
        val params = event.param
        if (params == null) {
            LogUtils.e("null == params")
            return false
        }

        PermissionUtils.requestFilePermission(mActivity as FragmentActivity) {
            PickFileUtil.startFileActivityWithMedia(context!!, params)
        }
        return true
    }

    /**
     * Each QT handler follows the same rule: null parameters or a thrown exception give false, and
     * exceptions are also recorded through QuickTrackingCrashUtils. This one begins a page under
     * the "pageEvent" key.
     */
    private fun handleQTPageStart(event: H5Event): Boolean {
        val params = event.param
        if (params == null) {
            LogUtils.e("null == params")
            return false
        }
        try {
            val pageEvent = getStringParams(params, "pageEvent")
            AppTrackEvent.instance
                .beginPage(pageEvent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            QuickTrackingCrashUtils.logCrash("handleQTPageStart", e)
            return false
        }
    }

    /**
     * Ends the page named by "pageEvent" and pairs with handleQTPageStart, so a page closes only
     * when it sends the same name.
     */
    private fun handleQTPageClose(event: H5Event): Boolean {
        val params = event.param
        if (params == null) {
            LogUtils.e("null == params")
            return false
        }
        try {
            val pageEvent = getStringParams(params, "pageEvent")
            AppTrackEvent.instance
                .endPage(pageEvent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            QuickTrackingCrashUtils.logCrash("handleQTPageClose", e)
            return false
        }
    }

    /**
     * The nested "param" object is passed on as-is, and it is null when absent.
     */
    private fun handleQTEventSend(event: H5Event): Boolean {
        val params = event.param
        if (params == null) {
            LogUtils.e("null == params")
            return false
        }
        try {
            val eventName = getStringParams(params, "eventName")
            val p = params.getJSONObject("param")
            AppTrackEvent.instance
                .trackEventWithJson(eventName, p)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            QuickTrackingCrashUtils.logCrash("handleQTEventSend", e)
            return false
        }
    }

    /**
     * Takes the same inputs as handleQTEventSend but forwards them to trackEventJsonLog.
     */
    private fun handleQTPageProperties(event: H5Event): Boolean {
        val params = event.param
        if (params == null) {
            LogUtils.e("null == params")
            return false
        }
        try {
            val eventName = getStringParams(params, "eventName")
            val p = params.getJSONObject("param")
            AppTrackEvent.instance
                .trackEventJsonLog(eventName, p)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            QuickTrackingCrashUtils.logCrash("handleQTPageProperties", e)
            return false
        }
    }

    /**
     * Replies {"access_token": token}, with an empty string when no token is stored.
     */
    private fun handleEventGetToken(): Boolean {
        val info = JSONObject()
        info["access_token"] = PreferenceUtil.userToken.orEmpty()
        sendSuccessResultWithHWork(mContext, info)
        return true
    }

    /**
     * Replies through sendBridgeResult directly rather than through the sendSuccessResultWithHWork
     * helper used by getToken and device info. Missing values become empty strings.
     */
    private fun handleEventGetUserInfo(): Boolean {
        val info = JSONObject().apply {
            put("userCode", PreferenceUtil.userLoginId.orEmpty())
            put("userName",  PreferenceUtil.sfullname.orEmpty())
            put("userId", PreferenceUtil.userId.orEmpty())
        }
        mContext?.sendBridgeResult(info)
        return true
    }
    /**
     * The screen height and width are sent under two key pairs each. languageCode falls back to
     * "en", and version is fixed at 1.
     */
    private fun handleEventGetDeviceInfo(): Boolean {

        val info = JSONObject().apply {
            put("deviceId", DeviceUtils.getUniqueDeviceId())
            put("phoneModel", Build.MODEL)
            put("systemVersion", Build.VERSION.RELEASE)
            put("appVersion", VersionUtil.getVersionName(mActivity))
            val displayHeight = ScreenUtils.getScreenHeight()
            val displayWidth = ScreenUtils.getScreenWidth()
            put("screenHeight", displayHeight)
            put("screenWidth", displayWidth)
            put("height", displayHeight)
            put("width", displayWidth)
            put("languageCode", PreferenceUtil.localLan ?: "en")
            put("version", 1)
            put("timeZoneId", TimeZoneUtils.getTimeZoneId())
            put("timeZoneShotName", TimeZoneUtils.formatGmtOffset())
            put("timeZoneUtcOffset",TimeZoneUtils.getCurrentOffsetMinutes())
            put("mobileOperators", PhoneUtils.getSimOperatorName())
            put("networkType",NetworkUtils.getNetworkType())
        }
        sendSuccessResultWithHWork(mContext, info)
        return true
    }


    /**
     * Proceeds only for a live activity whose fragment state is not yet saved. It then waits for
     * ON_RESUME before asking for permission. A lifecycle observer added to an already resumed
     * activity gets ON_RESUME replayed at once, and the observer removes itself after the first
     * resume so later resumes do not ask again.
     */
    private fun handleAddress(): Boolean {
        if (mActivity == null || mActivity!!.isFinishing || mActivity!!.isDestroyed) {
            return false
        }
        // The cast requires a FragmentActivity.
        val con = mActivity as FragmentActivity
        val fragmentManager = con.supportFragmentManager
        if (fragmentManager.isStateSaved) {
            return false
        }
        con.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    requestAddress(con)
                    con.lifecycle.removeObserver(this)
                }
            }
        })
        return true
    }

    /**
     * When permission is granted, it reads the current location. A null fix sends a failure
     * tracking event and replies with empty latitude, longitude and address, while a real fix is
     * reverse-geocoded by getRequest2. When permission is denied, it replies {"authorize": false}
     * and shows the settings dialog. A stream error is only logged, and the page gets no reply.
     */
    @SuppressLint("MissingPermission", "CheckResult")
    private fun requestAddress(mActivity: FragmentActivity): Boolean {

        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // The coarse answer decides: an approximate-only grant still gets a fix, and fine is
        // never granted without coarse.
        RxPermissions(mActivity).requestEach(*permissions)
            .takeLast(1).subscribe({ permission ->
                if (permission.granted) {
                    MapManager.getCurrentLocation(mActivity) { location, status ->
                        if (null == location) { // 失败
                            LogUtils.e(TAG, "getCurrentLocation 获取位置失败 ")
                            AppTrackEvent.instance
                                .trackLocation(
                                    null,
                                    null,
                                    null,
                                    false,
                                    "获取位置失败 $status"
                                )

                            val info = JSONObject().apply {
                                put("latitude", "")
                                put("longitude", "")
                                put("address", "")
                            }
                            mContext?.sendBridgeResult(info)
                            return@getCurrentLocation
                        }
                        LogUtils.e(TAG, "getCurrentLocation 获取成功 ")
                        getRequest2(
                            location.latitude,
                            location.longitude
                        )
                    }
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    // This is the "don't ask again" denial, because RxPermissions reports no
                    // rationale once the user has blocked the prompt. Both denial branches then
                    // act the same.
                    LogUtils.e(
                        TAG,
                        "requestAddress shouldShowRequestPermissionRationale"
                    )
                    val info = JSONObject().apply {
                        put("authorize",false)
                    }
                    mContext?.sendBridgeResult(info)
                    dlg(mActivity)
                } else {
                    LogUtils.e(TAG, "requestAddress unauthor2")
                    val info = JSONObject().apply {
                        put("authorize", false)
                    }
                    mContext?.sendBridgeResult(info)
                    dlg(mActivity)
                }
            }
            ) { throwable ->
                LogUtils.e(
                    TAG,
                    "requestAddress 权限异常:" + throwable.message
                )
            }
        return true
    }

    /**
     * Shows a dialog that cannot be cancelled. Confirming re-requests permission through
     * getLocationPermission. Declining replies {"authorize": false} again, so the page can receive
     * that reply twice for one lookup.
     */
    private fun dlg(con: FragmentActivity) {
        LogUtils.e(TAG, "requestAddress dlg")
        val des = languageDataBean?.gtM_pleaseEnableLocationPermission ?: ""
        val dialogDriver = DialogDriver(
            con, des, true
        ) { aBoolean ->
            if (aBoolean!!) {
                //前往打开权限
                LogUtils.i(TAG, "requestAddress dlg 确认要打开权限")
                getLocationPermission(con)
            } else {
                LogUtils.i(TAG, "requestAddress dlg 取消 不没打开权限")
                val info = JSONObject().apply {
                    put("authorize",false)
                }
                mContext?.sendBridgeResult(info)
            }
        }
        dialogDriver.setCancelable(false)
        dialogDriver.setCanceledOnTouchOutside(false)
        dialogDriver.show()
    }

    /**
     * When both permissions are already held, it only logs and sends no location. Otherwise it
     * asks again, and take(1) keeps only the first emission, which is the fine-location answer. A
     * denial replies {"authorize": false} and shows a toast pointing to system settings.
     */
    private fun getLocationPermission(con: FragmentActivity) {
        if (ContextCompat.checkSelfPermission(con, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(con, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            Log.e("ok", "granted:" + Thread.currentThread().name)
        } else {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            RxPermissions(con).requestEach(*permissions)
                .take(1).subscribe { permission ->
                    if (permission.granted) {
                        Log.e("fail", "granted:" + Thread.currentThread().name)
                    } else {
                        val info = JSONObject().apply {
                            put("authorize", false)
                        }
                        mContext?.sendBridgeResult(info)
                        ToastUtil.showToast(con, languageDataBean?.gtM_goToSystemSettingsAnd)
                        Log.e("fail", "granted333:" + Thread.currentThread().name)
                    }
                }
        }
    }

    /**
     * The dialog cannot be cancelled. Only a confirm opens the map, and declining sends no bridge
     * reply.
     */
    private fun dlgOpenGoogleMap(con: FragmentActivity, latitude: Double, longitude: Double, name: String) {
        val des = languageDataBean?.gtM_doYouWantGoogleMap ?: ""
        val dialogDriver = DialogDriver(con, des, true) { aBoolean ->
            if (aBoolean!!) {
                //前往打开google地图
                openGoogleMaps(con, latitude, longitude, name)
            }
        }
        dialogDriver.setCancelable(false)
        dialogDriver.setCanceledOnTouchOutside(false)
        dialogDriver.show()
    }


    /**
     * Builds a Retrofit client on each call against MapManager.geocodeHost and enqueues getGeoInfo
     * with the coordinate string and the stored language. For example, 31.2 and 121.5 become
     * "31.2,121.5".
     */
    private fun getRequest2(latitude: Double, longitude: Double) {
        LogUtils.d(TAG, "getRequest2 请求谷歌服务 latitude=$latitude, longitude=$longitude")
        Retrofit.Builder().baseUrl(MapManager.geocodeHost)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous()).build().create(
                LocService::class.java
            ).getGeoInfo(
                "$latitude,$longitude",
                "YOUR_GOOGLE_MAPS_API_KEY",
                PreferenceUtil.localLan
            ).enqueue(object : Callback<LoRes?> {
                // A missing body, missing results, an empty list or a null first result all go to
                // sendNull. Status "OK" replies with the coordinates and the first result's
                // formatted_address and tracks a success. Any other status calls sendNull and
                // tracks a failure with that status.
                override fun onResponse(call: Call<LoRes?>, response: Response<LoRes?>) {
                    val query = response.body()
                    if (query === null) {
                        sendNull(latitude, longitude)
                        return
                    }
                    val status = query.status
                    val results = query.results
                    if (results === null) {
                        sendNull(latitude, longitude)
                        return
                    }
                    if (results.isEmpty() || results.size <= 0) {
                        sendNull(latitude, longitude)
                        return
                    }
                    if (results[0] === null) {
                        sendNull(latitude, longitude)
                        return
                    }
                    val address = results[0]!!.formatted_address
                    LogUtils.d(TAG, "getRequest2 status=$status")

                    if ("OK" == status) {
                        AppTrackEvent.instance
                            .trackLocation(
                                latitude.toString(),
                                longitude.toString(),
                                address,
                                true
                            )

                        val info = JSONObject().apply {
                            put("latitude",latitude)
                            put("longitude",longitude)
                            put("address",address)
                        }
                        mContext?.sendBridgeResult(info)


                    } else {
                        sendNull(latitude, longitude)
                        AppTrackEvent.instance
                            .trackLocation(null, null, null, false, status)
                    }
                }

                // A network failure replies with empty strings for the coordinates too, unlike
                // sendNull, which keeps them.
                override fun onFailure(call: Call<LoRes?>, t: Throwable) {
                    AppTrackEvent.instance
                        .trackLocation(null, null, null, false, t.message)
                    LogUtils.e(TAG, "getRequest2  onFailure${t.message}")
                    val info = JSONObject().apply {
                        put("latitude","")
                        put("longitude","")
                        put("address","")
                    }
                    mContext?.sendBridgeResult(info)
                }

                // Keeps the known coordinates but leaves the address empty.
                private fun sendNull(latitude: Double, longitude: Double) {
                    val info = JSONObject().apply {

                        put("latitude",latitude)
                        put("longitude",longitude)
                        put("address","")

                    }
                    mContext?.sendBridgeResult(info)
                }
            })
    }


    /**
     * Builds a driving-directions URL to the coordinates and restricts the intent to the Maps app
     * package, so a browser never handles it. It is started from the bridge context's activity.
     * When the app is missing, a localized toast is shown.
     */
    private fun openGoogleMaps(context: Context, latitude: Double, longitude: Double, name: String) {

        // 创建一个Uri并指定Google Maps导航意图和驾驶模式
        val uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$latitude,$longitude&travelmode=driving")
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        // 确保使用FLAG_ACTIVITY_NEW_TASK，如果需要在非Activity上下文中启动Intent

        // 设置Google Maps为Intent的包名
        mapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mapIntent.setPackage("com.google.android.apps.maps")

        // 检查设备上是否安装了Google Maps应用
        if (isGoogleMapsInstalled(context, "com.google.android.apps.maps")) {
            // 打开Google Maps
            mContext!!.activity.startActivity(mapIntent)
        } else {
            // Google Maps未安装，提示用户
            ToastUtil.showToast(context,languageDataBean?.gtM_youHaventInstalledGoogleMapOnGP)
        }


    }


    /**
     * Encodes each file as Base64 into the next index and replies once, after the last file, with
     * {"dataBase64": [...]}. For example, with 3 files the indices go 0, 1 and 2, and the reply
     * goes out when size reaches 3.
     */
    private fun openCameraOrAlbumNewResult(intent: Intent?) {
        val files = cameraOrAlbumResult(intent)
        if (files.isEmpty()) {
            sendFailedResultWithHWork(mContext, "未选择文件")
            return
        }
        val dataBase64Json = JSONArray()
        var size = 0
        for (file in files) {
            val path = file.path
            val base64 = ImageUtil.imageToBase64(path)
            dataBase64Json[size++] = base64
            if (size == files.size) {
                //回调
                val data = JSONObject()
                data["dataBase64"] = dataBase64Json
                LogUtils.d(TAG, "openCameraAlbumNew dataBase64Json = $data")
                sendSuccessResultWithHWork(mContext, data)
            }
        }
    }

    /**
     * Compresses the picked images, then uploads each output with jsUploadOSS. Each success adds
     * its URL in the order the callbacks arrive, and the URL list is sent when mUploadCount equals
     * files.size. The first error resets the count, sets isError and replies with the failure.
     * Empty compression output and a null upload target both leave the page without a reply.
     */
    private fun openCameraOrAlbumResult(intent: Intent?) {
        val files = cameraOrAlbumResult(intent)
        if (files.isEmpty()) {
            sendFailedResultWithHWork(mContext, "未选择文件")
            return
        }
        val resultList = ArrayList<String>()

        // 压缩后逐个上传
        PictureSelectUtils.compressImages(mActivity, files) { outputs ->
            if (null == outputs || outputs.isEmpty()) {
                return@compressImages
            }

            isError = false
            mUploadCount = 0
            for (file in outputs) {
                if (isError) {
                    continue
                }

                jsUploadOSS?.let {
                    JsUploadUtils.upload(it,
                        file.path,
                        onSuccess = { url ->
                            resultList.add(url)
                            if (++mUploadCount == files.size) {
                                sendSuccessResultWithHWork(mContext, resultList)
                            }
                        },
                        onError = { _, msg ->
                            LogUtils.e(TAG, "errorMsg $msg")
                            mUploadCount = 0
                            isError = true
                            sendFailedResultWithHWork(mContext, msg)
                        }
                    )
                }
            }
        }
    }

    /**
     * pickType 0 opens the camera, 1 opens the album and 2 opens both, and any other value
     * launches nothing but still returns true. isWatermark 1 takes the "describe" text from
     * watermarkData. isShopWatermark switches to the "WithContent" launchers, which take the
     * watermarkList JSON instead. The encryption flag, savePath and "text" are forwarded to every
     * launcher.
     */
    private fun handleEventPickImage(event: H5Event): Boolean {
        val params = event.param
        if (params == null) {
            LogUtils.e("null == params")
            return false
        }
        val type = params.getIntValue(PICK_IMAGE_TYPE)
        val count = params.getIntValue(PICK_IMAGE_COUNT)
        val crop = params.getBoolean(PICK_IMAGE_CROP)
        val isWaterMark = params.getIntValue(PICK_IS_WATERMARK)
        val waterMark = params.getJSONObject(PICK_WATER_MARK_DATA)
        var watermarkData = ""
        var watermarkListJson = ""

        if (isWaterMark == 1) {
            watermarkData = "${waterMark["describe"]}"
        }

        val visibleName = params.getIntValue("visibleName")
        val fileName = params.getString(UPLOAD_FILE_NAME)

        //屏蔽水印物料
        val shopAPIJson = params.getJSONArray(PICK_IS_SHOP_WATER_MARK_list)
        //是否屏蔽水印物料
        val isShopWatermark = params.getBooleanValue(PICK_IS_SHOP_WATERMARK)

        // toMakeWater is rewritten on every pickImage call to match isShopWatermark.
        if (isShopWatermark) PreferenceUtil.toMakeWater = true
        else PreferenceUtil.toMakeWater = false


        if (isShopWatermark) {
            watermarkListJson = shopAPIJson.toJSONString()
        }
        LogUtils.d("pickImage params:${params.toJSONString()}")
        val encryption = params.getBooleanValue("isEncryption")
        val filePath = getStringParams(params, "savePath")
        val password = getStringParams(params, "text")

        //是否高清
        val isHighDefinition = params.getBooleanValue("isHighDefinition")

        // ImageHelper is told the current action, and isHighDefinition is the value handed to
        // setMultiSelect.
        ImageHelper.setAction(PICK_IMAGE)

        ImageHelper.setMultiSelect(isHighDefinition)


        when (type) {
            PICK_TYPE_ALL -> MPaasBirdgeActivity.startCameraAlbum(
                mContext!!.activity,
                fileName, count, crop, encryption, filePath, password
            )

            // With shop watermarking, the camera gets flag 0, an empty watermark text and the list
            // JSON. Without it, the camera gets the page's isWatermark flag, the describe text and
            // visibleName.
            PICK_TYPE_CAMERA -> if (isShopWatermark) MPaasBirdgeActivity.startScanCodeWithContent(
                mContext!!.activity,
                fileName, crop, 0, "", watermarkListJson, encryption, filePath, password
            )
            else MPaasBirdgeActivity.startScanCode(
                mContext!!.activity,
                fileName, crop, isWaterMark, watermarkData, visibleName, encryption, filePath, password
            )

            PICK_TYPE_GALLERY -> if (isShopWatermark) MPaasBirdgeActivity.startAlbumWithContent(
                mContext!!.activity,
                fileName, count, crop, watermarkListJson, encryption, filePath, password
            )
            else MPaasBirdgeActivity.startAlbum(
                mContext!!.activity, fileName, count, crop, encryption, filePath, password
            )

        }
        return true
    }

    // 根据包名检查Google Maps是否已安装
    fun isGoogleMapsInstalled(context: Context, packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException for an absent package, which becomes false.
        // On Android 11 and later the result also depends on the app's package-visibility
        // declarations.
        val packageManager = context.packageManager
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // 如果需要，引导用户到Play Store下载Google Maps
    fun openGooglePlay(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage("com.android.vending")
        context.startActivity(intent)
    }


    /**
     * The token is masked in the log, and the language falls back to "en". generateParams4 packs
     * the token, language, id, sale code, path and menu codes, and startApp3 launches the program
     * with them.
     */
    private fun startTinyApp4(programId: String?, sale: String?, url: String?, sysMenuDtoListCodes: String?) {
        val token = PreferenceUtil.userToken
        val lan = PreferenceUtil.localLan ?: "en"
        LogUtils.e("startTinyApp4token:" + if (token.isNullOrEmpty()) "" else "******")
        LogUtils.e("startTinyApp4lan:$lan")
        LogUtils.e("startTinyApp4sale:$sale")
        MPassHelper.startApp3(
            programId, MPassHelper.generateParams4(
                token, lan, programId, sale, url, sysMenuDtoListCodes
            )
        )
    }

    /**
     * Registers every actionList entry so that the filter passes those actions to handleEvent.
     */
    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        for (s in actionList) {
            filter.addAction(s)
        }
    }

    /**
     * Drops the activity reference when the plugin is released. The shared mContext is left as it
     * is.
     */
    override fun onRelease() {
        super.onRelease()
        if (mActivity != null) {
            mActivity = null
        }
    }


    /**
     * Pushes a named event with its payload to the web side. This file uses it for
     * attendanceNativeInto and closeAppSendData.
     */
    fun native2TinyApp(funcName:String,jo:JSONObject?) {
        //向小程序发送数据
        mpSendDataWarpToWeb(funcName,jo)
    }

}
