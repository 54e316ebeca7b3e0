/*
 * Shows the user's avatar and lets them replace it from the album or the camera. The current path
 * comes in the "path_head" extra and is loaded with Glide. Tapping the change label opens a bottom
 * sheet; each choice requests permissions, then hands off to ImageHelper, whose file listener
 * shows the new image and starts the upload. headUploadFileObserver saves the returned file name
 * in imageUrl and calls updateUserInfo, and headObserver writes that name into the cached user and
 * finishes. A separate path, triggered by an EventBus string, opens the system album through
 * PhotoUtils and routes the result through ChooseImageResultCallBack in onActivityResult into
 * ImageHelper.compressFile.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alipay.mobile.antui.utils.DensityUtil
import com.bumptech.glide.Glide
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.imageselector.ImageHelper
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.UploadFileResultBean
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.dialog.CommonDialog
import com.galdarix.mainlib.module.viewmodel.NewUploadFileViewModel
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.PermissionPageUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ktx.language
import com.galdarix.mainlib.widget.WaterMarkBgView
import com.galdarix.photo.ChooseImageResultCallBack
import com.galdarix.photo.PhotoUtils
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivitySImageBinding
import com.galdarix.smart.manufacture.entity.staff.UpdateUser
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.UpdateHeadViewModel
import com.galdarix.smart.manufacture.utils.GlideAppOptions
import com.tbruyelle.rxpermissions3.RxPermissions
import com.umeng.pagesdk.PageManger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File


const val DICM_REQUEST_CODE = 0x0001
const val CAMERA_REQUEST_CODE = 0x0002
const val CROP_REQUEST_CODE = 0x0003

class SImageActivity : BaseSToolbarActivity() {
    private lateinit var binding: ActivitySImageBinding
    private lateinit var imageHelper: ImageHelper
    private lateinit var uploadFileViewModel: NewUploadFileViewModel
    private lateinit var infoViewModel: UpdateHeadViewModel
    /**
     * Output Uri for the album path, set in openSystemAlbum and handed to
     * ChooseImageResultCallBack.
     */
    private var imageUri: Uri? = null
    /**
     * Bare file name returned by the upload; the server request gets it through toFullUrl, while
     * the cached user stores it as is.
     */
    private var imageUrl: String? = null
    /**
     * Null until openSystemAlbum runs; the request-code branches in onActivityResult dereference
     * it, so those results are expected only after the album path.
     */
    private var chooseImageResultCallBack: ChooseImageResultCallBack? = null
    private val languageDataBean by lazy { language }


    companion object {


        /**
         * initView reads this key as a literal string, so the two must stay equal.
         */
        private const val EXTRA_PATH = "path_head"


        /**
         * onMessageEvent compares incoming EventBus strings with this value.
         */
        private const val ONEKEYLOGIN = "openAlbum"

        @JvmStatic
        fun start(context: Context, path: String?) {
            val intent = Intent(context, SImageActivity::class.java).apply {
                putExtra(EXTRA_PATH, path)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Latest file produced by ImageHelper, shown right away before the upload finishes.
     */
    var avatorFile: File? = null

    fun initView() {
        // The path goes through CommonUtil.toFullUrl before Glide loads it, with the avatar
        // options applied.
        val headUrl = intent.getStringExtra("path_head")
        LogUtil.logMessage("headUrl2==$headUrl")
        if (headUrl != null) {
            Glide.with(binding.ivHead)
                .load(CommonUtil.toFullUrl(headUrl))
                .apply(GlideAppOptions.avatarOptions(this))
                .into(binding.ivHead)
        }


        binding.tvChgHead.setOnClickListener {
            show()
        }
    }


    /**
     * Asks for camera and storage permissions, or on Android 13 and later for camera plus the
     * three READ_MEDIA permissions, and opens the image selector when all are granted.
     * requestEachCombined emits one merged result that counts as granted only if every permission
     * is granted. The settings dialog appears only when that result says no rationale should be
     * shown, as for permanently denied permissions; other denials do nothing, and stream errors
     * are ignored.
     */
    private fun requestPermission() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val permissionDisposable = RxPermissions(this).run {
            // The inner array shadows the outer one, so on API 33 and later only the inner set is
            // requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                val permissions = arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
                requestEachCombined(*permissions)
            }else{
                requestEachCombined(*permissions)
            }
        }.subscribe({ permission ->
            if (permission.granted) {
                imageHelper.openImageSelector()
            } else {
                if (!permission.shouldShowRequestPermissionRationale) {


                    CommonDialog.show(supportFragmentManager,
                        languageDataBean?.gtM_tip,
                        languageDataBean?.gtM_youHaveDisabledAlbumAndCameraAccess,
                        object : CommonDialog.OnBtnClickListener {
                            override fun onConfirmClick(): Boolean {
                                PermissionPageUtil.openAppSettings(this@SImageActivity)
                                return true
                            }

                            override fun onCancelClick() {

                            }

                        })

                }
            }
        }, {
        })
        addDisposable(permissionDisposable)

    }


    /**
     * Same permission flow as requestPermission, but a full grant opens the camera through
     * ImageHelper instead of the selector.
     */
    private fun requestPermissionCamera() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val permissionDisposable = RxPermissions(this).run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                val permissions = arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
                requestEachCombined(*permissions)
            }else{
                requestEachCombined(*permissions)
            }
        }.subscribe({ permission ->
            if (permission.granted) {
                imageHelper.openCamera()
            } else {
                if (!permission.shouldShowRequestPermissionRationale) {


                    CommonDialog.show(supportFragmentManager,
                        languageDataBean?.gtM_tip,
                        languageDataBean?.gtM_youHaveDisabledAlbumAndCameraAccess,
                        object : CommonDialog.OnBtnClickListener {
                            override fun onConfirmClick(): Boolean {
                                PermissionPageUtil.openAppSettings(this@SImageActivity)
                                return true
                            }

                            override fun onCancelClick() {

                            }

                        })

                }
            }
        }, {

        })
        addDisposable(permissionDisposable)

    }


    /**
     * Builds a bottom-anchored dialog with cancel, choose and take options; each action dismisses
     * the dialog right after starting its permission request, whose result arrives later.
     */
    private fun show() {
        val mDialog = Dialog(this, R.style.BottomDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_s_image, null)
        mDialog.setContentView(view)
        val dialogWindow = mDialog.window
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        val d = resources.displayMetrics
        // Width is the screen width minus 16dp; for example, at density 3 on a 1080px screen it is
        // 1080 - 48 = 1032px, with an 8dp bottom margin.
        lp.width = d.widthPixels - DensityUtil.dip2px(this, 16f)
        lp.bottomMargin = DensityUtil.dip2px(this, 8f)
        view.layoutParams = lp
        mDialog.setCanceledOnTouchOutside(true)
        dialogWindow!!.setGravity(Gravity.BOTTOM)


        // The watermark line is the login id, a space, and the full name, added only when the name
        // is non-empty; a null login id prints as the text null.
        val watermarks = ArrayList<String>()
        val suserid: String? = PreferenceUtil.suserLoginId
        val sfullname: String? = PreferenceUtil.sfullname
        if (sfullname != null && !TextUtils.isEmpty(sfullname)) {
            watermarks.add("$suserid $sfullname")
        }

        val window: Window? = mDialog.window
        window?.setBackgroundDrawable(
            WaterMarkBgView(
                this,
                watermarks,
                -10,
                14
            )
        )


        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)!!
        val tvChoose = view.findViewById<TextView>(R.id.tv_choose)!!
        val tvTake = view.findViewById<TextView>(R.id.tv_take)!!
        tvCancel.setOnClickListener { mDialog.dismiss() }
        tvChoose.setOnClickListener {
            requestPermission()
            mDialog.dismiss()
        }
        tvTake.setOnClickListener {
            requestPermissionCamera()
            mDialog.dismiss()
        }
        mDialog.show()
    }


    /**
     * The EventBus registration here pairs with the unregister in onDestroy; in between, String
     * events reach onMessageEvent on the main thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this)
            .titleBar(getActivityBaseToolbarBinding().barTitle.toolbar)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        binding = ActivitySImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isWater(true)
        EventBus.getDefault().register(this)

        binding.tvChgHead.text = languageDataBean?.gtM_changeAvatar

        uploadFileViewModel =
            ViewModelProvider.NewInstanceFactory().create(NewUploadFileViewModel::class.java)
        infoViewModel =
            ViewModelProvider.NewInstanceFactory().create(UpdateHeadViewModel::class.java)


        // imageHelper must exist before any dialog choice is used, because both permission
        // callbacks call it.
        imageHelper = ImageHelper(this)
        // Every file from ImageHelper replaces the shown avatar at once; the profile itself
        // changes only after the upload succeeds.
        imageHelper.setFileListener { file ->
            avatorFile = file
            Glide.with(binding.ivHead)
                .load(avatorFile)
                .apply(GlideAppOptions.avatarOptions(this@SImageActivity))
                .into(binding.ivHead)
                uploadAvator(file)
        }

        setTitle(languageDataBean?.gtM_setPersonalProfile)
        initView()


        PageManger.onTracePageEnd(this, "onCreate", true);

    }

    /**
     * Camera output target, replaced on each getPicFromCamera call.
     */
    var tempFile: File? = null


    /**
     * Creates a timestamp-named PNG in the app's DCIM files directory and asks a camera app to
     * write to it, with request code 2. On Android 7 and later, file Uris cannot be passed to
     * other apps, so the file is shared through the FileProvider with a write grant. The authority
     * must match the provider declared for this package. Older versions use a plain file Uri.
     */
    private fun getPicFromCamera() {

        tempFile = File(
            getExternalFilesDir(Environment.DIRECTORY_DCIM),
            System.currentTimeMillis().toString() + ".png"
        )
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            cameraIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, packageName + ".fileprovider", tempFile!!)
            )
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile))
        }
        startActivityForResult(cameraIntent, 2)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Receives every String posted on the default EventBus. Only an exact match opens the album
     * and unregisters ImageHelper's pick launcher; a null message never matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: String?) {

        if (message.equals(ONEKEYLOGIN)) {


            openSystemAlbum()
            if (imageHelper.pickLauncher != null) {
                imageHelper.pickLauncher.unregister()
            }
        }
    }

    // Grants URI access to the first activity that handles the intent and targets it explicitly
    private fun grantPermissionFix(intent: Intent, uri: Uri) {
        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        val resolveInfoList =
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // The loop breaks after its first pass, so only the first matching activity gets the grant
        // and becomes the explicit target; with no match the intent stays implicit.
        for (info in resolveInfoList) {
            grantUriPermission(
                info.activityInfo.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            // Clearing the action and setting the component makes the intent explicit, so the
            // activity that was granted access is the one launched.
            intent.action = null
            intent.component = ComponentName(
                info.activityInfo.packageName,
                info.activityInfo.name
            )
            break
        }
    }

    /**
     * Asks a crop activity to write a square 100x100 image into a new timestamped file in DCIM,
     * shared through the FileProvider, with request code 3.
     */
    private fun cropPhoto(uri: Uri) {
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*") // crop 为"true"是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true") // aspectX aspectY 是宽高的比例，这里设置的是正方形
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1) // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 100)
        intent.putExtra("outputY", 100)
        // With return-data false, the cropped image goes to EXTRA_OUTPUT instead of being returned
        // as a bitmap in the result Intent.
        intent.putExtra("return-data", false)
        val tempFile = File(
            getExternalFilesDir(Environment.DIRECTORY_DCIM),

            System.currentTimeMillis().toString() + "_crop_temp.png"
        )

        Log.e("getPath", tempFile.absolutePath)

        val uriForFile = FileProvider.getUriForFile(this, this.packageName + ".fileprovider", tempFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile)
        grantPermissionFix(intent, uriForFile!!)
        startActivityForResult(intent, 3)
    }

    /**
     * Points imageUri at photo.jpg in the external storage root, switching to a FileProvider Uri
     * on API 23 and later. It then opens the album with request code 160, which onActivityResult
     * matches. The callback holder is created after the launch; this works because the result only
     * arrives later.
     */
    private fun openSystemAlbum() {
        val imageName: String?
        imageName = "photo.jpg"
        val file = File(Environment.getExternalStorageDirectory().path + "/" + imageName)
        imageUri = Uri.fromFile(file)
        if (Build.VERSION.SDK_INT >= 23) {
            imageUri = FileProvider.getUriForFile(
                this,
                this.packageName + ".fileprovider", file
            )
        }

        PhotoUtils.openAlbum(this, 160)
        chooseImageResultCallBack = ChooseImageResultCallBack(imageUri, this, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The callback is attached again on every result, before the request code is checked. A
        // null bitmap finishes the screen; otherwise the bitmap is written to a file and
        // compressed by ImageHelper.
        chooseImageResultCallBack?.setCallBack(object :
            ChooseImageResultCallBack.ChooseImageCallBack {
            override fun getBitmap(bitmap: Bitmap?) {
                if (bitmap == null) {
                    finish()
                    return
                }
                val file = PhotoUtils.bitmapToFile(bitmap, this@SImageActivity)
                imageHelper.compressFile(file!!)
            }

            override fun getBitmapList(bitmapPath: ArrayList<String>) {}
        })
        when (requestCode) {

            // A pick that returns no data, such as a cancelled one, finishes the activity.
            160 -> {
                if (data != null) {
                    chooseImageResultCallBack!!.onGetResult(requestCode, resultCode, data)
                } else {
                    finish()
                    Log.e("d", "---------null")
                }
            }

            // Code 162 is passed to the same callback, with data forwarded as received.
            162 -> {

                if (intent != null) {
                    chooseImageResultCallBack!!.onGetResult(requestCode, resultCode, data)
                } else {
                    finish()
                    Log.e("d", "---------null")
                }
            }
        }
    }


    private fun uploadAvator(file: File) {
        // The cast lets the ApiResult<UploadFileResultBean> observer be attached to the type
        // uploadFile returns.
        uploadFileViewModel.uploadFile(file).observe(this, headUploadFileObserver as Observer<in ApiResult<Any?>>)
    }

    private val headUploadFileObserver = Observer { result: ApiResult<UploadFileResultBean> ->
        if (result.isSuccess) {
            // A success with null data gives an empty imageUrl, and updateUserInfo still runs with
            // it.
            imageUrl =
                if (result.data != null) result.data!!.fileName else ""
            LogUtil.logMessage("upload imageUrl==" + imageUrl)
            updateUserInfo()
        } else {
            ProgressDialog.dismissProgress()
            CommonUtil.showError(this@SImageActivity, result.msg, result.ecode)
        }
    }

    /**
     * Shows progress, then sends the full URL with filedType 4; the progress dialog is closed by
     * headObserver.
     */
    private fun updateUserInfo() {
        ProgressDialog.showProgress(this)
        val updateUser = UpdateUser()
        updateUser.userId = PreferenceUtil.suserId
        updateUser.avatar = CommonUtil.toFullUrl(imageUrl)
        updateUser.filedType = 4
        LogUtil.logMessage("updateUserInfo imageUrl==" + imageUrl)
        infoViewModel.updateHead(updateUser).observe(this@SImageActivity, headObserver as Observer<in ApiResult<*>>)
    }

    /**
     * On success, the cached user's avator gets the bare file name and the screen finishes. On
     * failure, the screen stays open with the new image still shown.
     */
    private val headObserver = Observer { result: ApiResult<Any> ->
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0007", true)
            // Reads the same current-user row as getCurrentUser, changes it in memory, then writes
            // it back with updateUser.
            val currentUser = AppDb.getInstance().sUserDao().currentUser
            currentUser.avator = imageUrl
            LogUtil.logMessage("headObserver: currentUser.avator:" + currentUser.avator)

            AppDb.getInstance().sUserDao().updateUser(currentUser)
            finish()
        } else {
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0007", false)
            CommonUtil.showError(this@SImageActivity, result.msg, result.ecode)
        }
    }

    /**
     * This and the following lifecycle overrides only add page tracing around the base calls.
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart()
    }
}
