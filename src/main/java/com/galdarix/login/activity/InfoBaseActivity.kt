/*
 * Runs a registration form: it takes a RegInfo from the launching intent, lets the user enter a
 * login ID, name, optional email and password, and pick an optional avatar, then registers and
 * logs in. Submitting first runs validateInputs, which copies the field texts into the username,
 * fullName, email and password properties; the later steps read those properties, not the views.
 * With an avatar chosen, the chain is upload, then register, then login; without one it starts at
 * register. Each step shows a progress dialog, observes the returned result with this activity as
 * lifecycle owner, and stops with an API error toast on failure. A successful login saves the
 * result, opens the apply screen and finishes with RESULT_OK.
 */
package com.galdarix.login.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.imageselector.ImageHelper
import com.galdarix.login.R
import com.galdarix.login.activity.viewmodel.LoginViewModel
import com.galdarix.login.activity.viewmodel.RegisterViewModel
import com.galdarix.login.bean.LoginResultBean
import com.galdarix.login.bean.RegInfo
import com.galdarix.login.databinding.LoginActivityInfobaseBinding
import com.galdarix.login.util.LoginUtil
import com.galdarix.mainlib.app.language.LanguageType
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.UploadFileResultBean
import com.galdarix.mainlib.dialog.CommonDialog
import com.galdarix.mainlib.module.viewmodel.UploadFileViewModel
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.PermissionPageUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.RegexUtil
import com.galdarix.mainlib.utils.SpaceInputFilter
import com.galdarix.mainlib.utils.ToastUtil
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import com.umeng.pagesdk.PageManger

import io.reactivex.rxjava3.disposables.Disposable

import java.io.File

/**
 * 注册页面
 */
class InfoBaseActivity : BaseToolbarActivity() {

    /**
     * Inflated in onCreate before any other setup, so nothing may touch it earlier.
     */
    private lateinit var activityInfobaseBinding: LoginActivityInfobaseBinding
    private lateinit var registerViewModel: RegisterViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var uploadFileViewModel: UploadFileViewModel
    private lateinit var imageHelper: ImageHelper

    /**
     * These four values are written only by validateInputs and read by submitRegistration and by
     * login after registration succeeds, so a submit must always validate first.
     */
    private var username: String? = null
    private var fullName: String? = null
    private var email: String? = null
    private var password: String? = null
    /**
     * Set by the image helper's compress callback; its presence decides whether submit uploads
     * before registering.
     */
    private var avatarFile: File? = null
    /**
     * Stays null when no avatar was chosen, and is sent as-is in the registration payload.
     */
    private var avatarUrl: String? = null
    /**
     * Replaced in initViewModels by the intent extra, or by a fresh RegInfo when the extra is
     * absent.
     */
    private var regInfo: RegInfo? = RegInfo()

    companion object {
        // Stores the info under "reg_info", the same key initViewModels reads back with
        // getSerializableExtra.
        fun createIntent(activity: Activity, regInfo: RegInfo?): Intent {
            val intent = Intent(activity, InfoBaseActivity::class.java)
            intent.putExtra("reg_info", regInfo)
            return intent
        }
    }

    /**
     * The order matters: regInfo and imageHelper are created in initViewModels, initView reads
     * regInfo's international code, and initListener registers a listener on imageHelper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        activityInfobaseBinding = LoginActivityInfobaseBinding.inflate(layoutInflater)
        setContentView(activityInfobaseBinding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(true).titleBar(activityBaseToolbarBinding.barTitle.toolbar)
            .navigationBarColor(com.galdarix.mainlib.R.color.color_F5F5F5).keyboardEnable(true, 16)
            .autoDarkModeEnable(true).init()
        initViewModels()
        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * The lifecycle overrides only wrap their super calls with page trace markers; no screen state
     * changes in them.
     */
    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    /**
     * 验证输入
     */
    private fun validateInputs(): Boolean {
        // Reads whichever ID field initView made visible: the Vietnam-specific field for Vietnam
        // codes, the general one otherwise.
        username = if (regInfo != null && LanguageType.isVietnamNumber(regInfo!!.internationalCode)) {
            activityInfobaseBinding.etIdVi.text.toString()
        } else {
            activityInfobaseBinding.etId.text.toString()
        }
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToastResId(this, R.string.login_tip_enter_your_id)
            return false
        }
        //输入的 Log-in ID 只能是5-20位字母或数字
        if (regInfo != null && LanguageType.isOverseasNumber(regInfo!!.internationalCode) && !RegexUtil.matchesRegex("^[A-Za-z\\d]{5,20}$", username)) {
            ToastUtil.showToastResId(this, R.string.login_txt_log_id_not_match)
            return false
        }

        fullName = activityInfobaseBinding.etName.text.toString()
        if (TextUtils.isEmpty(fullName)) {
            ToastUtil.showToastResId(this, R.string.login_tip_enter_your_name)
            return false
        }

        // Email is optional: an empty field passes, and only non-empty text must satisfy
        // RegexUtil.isEmail.
        email = activityInfobaseBinding.etEmail.text.toString()
        if (!TextUtils.isEmpty(email) && !RegexUtil.isEmail(email)) {
            ToastUtil.showToastResId(this, R.string.login_txt_email_not_match)
            return false
        }
        password = activityInfobaseBinding.etPwd.text.toString()
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastResId(this, R.string.login_tip_enter_your_password)
            return false
        }
        //校验密码格式
        if (!RegexUtil.isValidPassword(password)) {
            ToastUtil.showToastResId(this, R.string.login_txt_password_not_match)
            return false
        }

        // An empty confirmation reuses the "enter your password" message; a non-empty one must
        // equal the password exactly, so "Abc12345" against "Abc1234" shows the mismatch toast.
        val confirmPassword = activityInfobaseBinding.etConfirm.text.toString()
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showToastResId(this, R.string.login_tip_enter_your_password)
            return false
        }
        if (!TextUtils.equals(password, confirmPassword)) {
            ToastUtil.showToastResId(this, R.string.login_toast_password_diff)
            return false
        }
        // Reached only after every check passes; each failed check returns at once with its own
        // toast, so only the first problem is reported.
        return true
    }

    /**
     * 点击返回按钮
     */
    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * 点击头像
     */
    private fun onAvatarClick(view: View?) {
        requestPermission()
    }

    /**
     * 点击提交按钮
     */
    private fun onSubmitClick(view: View?) {
        if (!validateInputs()) {
            return
        }
        // With an avatar, registration runs only from onUploadResult after a successful upload.
        if (avatarFile != null) {//假如选择了头像，则先上传头像
            uploadAvatar()
        } else {
            submitRegistration()
        }
    }

    /**
     * 初始化注册信息、ViewModel和图片选择工具
     */
    private fun initViewModels() {
        // The fallback guarantees regInfo is non-null from here on, which the later non-null
        // assertions depend on.
        regInfo = intent.getSerializableExtra("reg_info") as RegInfo? ?: RegInfo()
        registerViewModel = ViewModelProvider.NewInstanceFactory().create(RegisterViewModel::class.java)
        loginViewModel = ViewModelProvider.NewInstanceFactory().create(
            LoginViewModel::class.java
        )
        uploadFileViewModel = ViewModelProvider.NewInstanceFactory().create(
            UploadFileViewModel::class.java
        )
        imageHelper = ImageHelper(this)
    }

    /**
     * The non-null assertions rely on validateInputs having filled both credentials before
     * registration was submitted.
     */
    private fun login(username: String?, password: String?) {
        ProgressDialog.showProgress(this)
        loginViewModel.login(username!!, password!!).observe(this@InfoBaseActivity, loginObserver)
    }

    private val loginObserver = Observer<ApiResult<*>> { apiResult: ApiResult<*> ->
        this.onLoginResult(apiResult)
    }

    /**
     * On success, the login result is saved and the apply screen opens with from_reg set to true
     * and the international code, before this screen finishes; on failure the form stays open for
     * another attempt.
     */
    private fun onLoginResult(apiResult: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            val loginResultBean = apiResult.data as LoginResultBean?
            LoginUtil.saveLoginResult(this, loginResultBean)
            val postcard: Postcard = ARouter.getInstance().build("/app/activity/ApplyActivity")
                .withBoolean("from_reg", true)
            postcard.withString("international_code", regInfo!!.internationalCode).navigation()
            setResult(RESULT_OK)
            finish()
        } else {
            CommonUtil.showApiError(this, apiResult.msg, apiResult.ecode)
        }
    }


    private val registerObserver = Observer<ApiResult<*>> { apiResult: ApiResult<*> ->
        this.onRegisterResult(apiResult)
    }

    /**
     * 处理注册结果
     */
    private fun onRegisterResult(apiResult: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            login(username, password)
        } else {
            CommonUtil.showApiError(this, apiResult.msg, apiResult.ecode)
        }
    }

    /**
     * 提交注册，因为头像是可选的，所以有两种情况调用
     */
    private fun submitRegistration() {
        // Copies the validated fields into the shared RegInfo, along with the fixed app and source
        // codes "GTM".
        val regInfo = regInfo!!
        regInfo.avatar = avatarUrl
        regInfo.email = email
        regInfo.fullName = fullName
        regInfo.password = password
        regInfo.username = username
        regInfo.integratedAppCode = "GTM"
        regInfo.registeredFromCode = "GTM"
        // The dialog opened here is dismissed in onRegisterResult.
        ProgressDialog.showProgress(this)
        registerViewModel.register(regInfo).observe(this@InfoBaseActivity, registerObserver)
    }

    /**
     * 上传头像图片
     */
    private fun uploadAvatar() {
        ProgressDialog.showProgress(this)
        uploadFileViewModel.uploadFile(
            avatarFile!!
        ).observe(this@InfoBaseActivity, uploadObserver)
    }

    private val uploadObserver = Observer<ApiResult<*>> { apiResult: ApiResult<*> ->
        this.onUploadResult(apiResult)
    }

    /**
     * 上传头像图片结果
     */
    private fun onUploadResult(apiResult: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            var fileName: String? = ""
            // Without data, avatarUrl takes the initial value of fileName and registration still
            // goes ahead.
            if (apiResult.data != null) {
                fileName = (apiResult.data!! as UploadFileResultBean).getFileName()
            }
            avatarUrl = fileName
            submitRegistration()
        } else {
            CommonUtil.showApiError(this, apiResult.msg, apiResult.ecode)
        }
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        activityInfobaseBinding.ivBack.setOnClickListener { view: View? -> this.onBackClick(view) }
        activityInfobaseBinding.layoutAvator.setOnClickListener { view: View? -> this.onAvatarClick(view) }
        activityInfobaseBinding.tvSubmit.setOnClickListener { view: View? -> this.onSubmitClick(view) }
        // Runs after the picked image has been compressed: the file is kept for upload and shown
        // as a preview with Glide.
        imageHelper.setFileListener(object : ImageHelper.OnFileCompressFinishedListener {
            override fun onFileCompressFinished(file: File) {
                avatarFile = file
                //显示选中的照片
                Glide.with(activityInfobaseBinding.ivAvator).load(file).into(activityInfobaseBinding.ivAvator)
            }
        })
    }

    /**
     * 初始化控件相关数据
     */
    private fun initView() {
        // Vietnam codes swap in the alternate ID block and a form background with all corners
        // rounded; other codes, or no info, keep the general ID block with a top-rounded
        // background.
        hideTitleBar(true)
        val binding = activityInfobaseBinding
        if (regInfo != null) {
            if (LanguageType.isVietnamNumber(regInfo!!.internationalCode)) {
                binding.layoutLogId.setVisibility(View.GONE)
                binding.layoutForm.setBackgroundResource(com.galdarix.mainlib.R.drawable.rrect_radius6dp_white_bg)
                binding.layoutLogIdVi.setVisibility(View.VISIBLE)
            } else {
                binding.layoutLogId.setVisibility(View.VISIBLE)
                binding.layoutForm.setBackgroundResource(com.galdarix.mainlib.R.drawable.top_rrect_radius6dp_white_bg)
                binding.layoutLogIdVi.setVisibility(View.GONE)
            }
        } else {
            binding.layoutLogId.setVisibility(View.VISIBLE)
            binding.layoutForm.setBackgroundResource(com.galdarix.mainlib.R.drawable.top_rrect_radius6dp_white_bg)
            binding.layoutLogIdVi.setVisibility(View.GONE)
        }
        //设置一个禁止输入空格的filter
        binding.etId.setFilters(arrayOf<InputFilter>(SpaceInputFilter()))
        binding.etIdVi.setFilters(arrayOf<InputFilter>(SpaceInputFilter()))
        binding.etEmail.setFilters(arrayOf<InputFilter>(SpaceInputFilter()))
        // The tip text follows the same overseas test that validateInputs uses for its 5 to 20
        // character rule.
        if (LanguageType.isOverseasNumber(regInfo!!.internationalCode)) {
            //Log-in ID 有格式限制时，切换对应的提示语
            binding.tvLogIdTip.setText(R.string.login_txt_log_id_tip_public)
        } else {
            binding.tvLogIdTip.setText(R.string.login_txt_log_id_tip)
        }
        // Lets the password fields scroll their text when it is longer than the view.
        binding.etPwd.setMovementMethod(ScrollingMovementMethod.getInstance())
        binding.etConfirm.setMovementMethod(ScrollingMovementMethod.getInstance())
    }

    /**
     * 请求权限
     */
    private fun requestPermission() {
        var permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // From API level 33 the broad storage permissions are replaced by the per-media read
        // permissions plus the camera.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        }
        val rxPermissions: RxPermissions = RxPermissions(this)
        // requestEachCombined emits a single Permission for the whole set: granted only when all
        // are granted, and the rationale flag set when any denied one can still be asked again.
        val permissionDisposable: Disposable =
            rxPermissions.requestEachCombined(*permissions).subscribe({ permission: Permission ->
                if (permission.granted) {                                   // 用户已经同意该权限
                    imageHelper.openImageSelector()
                } else {
                    // Only when the system will no longer prompt does the dialog offer the
                    // settings page; a plain denial that can still be asked again does nothing.
                    if (!permission.shouldShowRequestPermissionRationale) {
                        CommonDialog.show(supportFragmentManager,
                            resources.getString(com.galdarix.mainlib.R.string.txt_tip),
                            resources.getString(com.galdarix.mainlib.R.string.tip_pick_image_permission),
                            object : CommonDialog.OnBtnClickListener {
                                override fun onConfirmClick(): Boolean {
                                    PermissionPageUtil.openPermissionSettings(this@InfoBaseActivity)
                                    return true
                                }

                                override fun onCancelClick() {

                                }
                            })
                    }
                }
            }, IgnoreErrorConsumer)
        // The subscription is handed to the base activity's addDisposable.
        addDisposable(permissionDisposable)
    }
}
