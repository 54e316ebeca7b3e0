/*
 * Collects the second registration step's account details (user ID, name, optional email, password
 * twice and an optional avatar), submits them and then signs the new user in. Clicking next
 * validates the form and uploads the chosen avatar first if there is one. It then merges the
 * fields into the RegisterInfo carried in from the previous screen and posts it. Each network call
 * returns LiveData observed through a fixed observer field, so the success of one step starts the
 * next: register, then login, then a user-info fetch. That last handler stores profile values in
 * PreferenceUtil, reports an event, opens the main screen and finishes. A shared progress dialog
 * is shown before the upload, register and login requests and dismissed in every result handler.
 */
package com.galdarix.login.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.imageselector.ImageHelper
import com.galdarix.login.activity.viewmodel.LoginViewModel
import com.galdarix.login.activity.viewmodel.RegisterViewModel
import com.galdarix.login.bean.LoginResultBean
import com.galdarix.login.bean.RegisterInfo
import com.galdarix.login.bean.SLoginResultBean
import com.galdarix.login.bean.SUserInfoNew
import com.galdarix.login.databinding.LoginActivityRegisterBaseInfoBinding
import com.galdarix.login.util.GetJsonStringUtils
import com.galdarix.login.util.LoginUtil
import com.galdarix.login.util.SLoginUtil
import com.galdarix.login.vm.BuryingPointViewModel
import com.galdarix.login.vm.SLoginViewModel
import com.galdarix.login.vm.UserInfoViewModel2
import com.galdarix.mainlib.R
import com.galdarix.mainlib.app.MainPathConst
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.UploadFileResultBean
import com.galdarix.mainlib.dialog.CommonDialog
import com.galdarix.mainlib.module.viewmodel.UploadFileViewModel
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.PermissionPageUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.SpaceInputFilter
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.tbruyelle.rxpermissions3.RxPermissions
import com.umeng.pagesdk.PageManger
import java.io.File

class RegisterBaseInfoActivity : BaseToolbarActivity() {

    private lateinit var binding: LoginActivityRegisterBaseInfoBinding
    /**
     * Starts empty and is replaced in initViewModels by the "reg_info" extra. submitRegistration
     * writes this screen's fields into it, and onRegisterResult reads username and password back
     * from it for the login call.
     */
    private var regInfo: RegisterInfo = RegisterInfo()
    /**
     * Resolved on first use and may be null, so every read goes through ?. and bindLanguageText
     * skips all labelling when it is null.
     */
    private val languageDataBean by lazy {
        getLanguage()
    }
    private lateinit var registerViewModel: RegisterViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var uploadFileViewModel: UploadFileViewModel
    private lateinit var imageHelper: ImageHelper
    private lateinit var sloginViewModel: SLoginViewModel
    /**
     * Set only by onAvatarUploadResult; it stays null when no avatar was picked, and registration
     * then sends a null avatar.
     */
    private var avatarUrl: String? = null
    /**
     * Set by the image helper's compress callback; when non-null, onNextClick uploads it before
     * registering.
     */
    private var avatarFile: File? = null
    private lateinit var userViewModel: UserInfoViewModel2


    /**
     * Mirror the masked/visible state of each password field; only the eye-icon handlers change
     * them.
     */
    private var passwordVisible: Boolean = false
    private var confirmPasswordVisible: Boolean = false
    private lateinit var buryingPointViewModel: BuryingPointViewModel

    companion object {
        /**
         * Stores regInfo under "reg_info", the key initViewModels reads back; a null regInfo
         * arrives as a fresh RegisterInfo.
         */
        fun newIntent(activity: Activity, regInfo: RegisterInfo?): Intent {
            val intent = Intent(activity, RegisterBaseInfoActivity::class.java)
            intent.putExtra("reg_info", regInfo)
            return intent
        }
    }

    /**
     * The order matters: the binding must be inflated before initView and initListener touch
     * views, and initViewModels must run before initListener because it creates imageHelper, which
     * initListener attaches a file listener to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        binding = LoginActivityRegisterBaseInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(false)
            .navigationBarColor(R.color.trans00_black)
            .fitsSystemWindows(true)
            .init()

        initViewModels()
        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * Observers are kept as fields so the same instance is handed to each request's LiveData with
     * this activity as lifecycle owner; each one only forwards to its handler.
     */
    private val observer = androidx.lifecycle.Observer<ApiResult<*>> { onIdentityResult(it) }
    private val loginObserver = androidx.lifecycle.Observer<ApiResult<*>> { onLoginResult(it) }
    private val sloginObserver = androidx.lifecycle.Observer<ApiResult<*>> { onSLoginResult(it) }
    private val userInfoObserver = Observer<ApiResult<*>> { onUserInfoResult(it) }
    private val uploadObserver = Observer<ApiResult<*>> { onAvatarUploadResult(it) }
    private val registerObserver = Observer<ApiResult<*>> { onRegisterResult(it) }
    private val buryingPointObserver = Observer<ApiResult<*>> { onBuryingPointResult(it) }

    /**
     * Filled by validateInput and copied into regInfo by submitRegistration; reading them before a
     * passing validation gives stale or null values.
     */
    private var username: String? = null
    private var fullName: String? = null
    private var email: String? = null
    private var password: String? = null
    private var confirmPassword: String? = null


    /**
     * Dismisses the dialog for the event report, and on failure shows the API message and error
     * code.
     */
    private fun onBuryingPointResult(result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            if (result.data != null) {

            }
        } else {
            CommonUtil.showApiError(this, result.msg, result.ecode)
        }
    }

    /**
     * Checks fields top to bottom and stops at the first problem with a localized toast. Each
     * `return false` inside apply is a non-local return from this method, so the failing field's
     * assignment is skipped while fields checked earlier keep their new values.
     */
    private fun validateInput(): Boolean {
        username = binding.etUserId.text.toString().apply {
            if (this.isEmpty()) {
                ToastUtil.showToast(this@RegisterBaseInfoActivity, languageDataBean?.gtM_pleaseEnterUserId)
                return false
            }

        }
        fullName = binding.etName.text.toString().apply {
            if (this.isEmpty()) {
                ToastUtil.showToast(this@RegisterBaseInfoActivity,  languageDataBean?.gtM_pleaseEnterYourName)
                return false
            }
        }
        // Email is read without any check, so it is the only field that may be empty.
        email = binding.etEmail.text.toString()
        password = binding.etPassword.text.toString().apply {
            if (this.isEmpty()) {
                ToastUtil.showToast(this@RegisterBaseInfoActivity,  languageDataBean?.gtM_pleaseEnterYourPassword)
                return false
            }
        }
        // The confirm field reuses the same "enter your password" message as the password field.
        confirmPassword = binding.etConfirmPassword.text.toString().apply {
            if (this.isEmpty()) {
                ToastUtil.showToast(this@RegisterBaseInfoActivity,  languageDataBean?.gtM_pleaseEnterYourPassword)
                return false
            }
        }
        // Compares by content: "abc1" and "abc2" both pass the empty checks but fail here.
        if (!TextUtils.equals(password, confirmPassword)) {
            ToastUtil.showToast(this@RegisterBaseInfoActivity,  languageDataBean?.gtM_enteredPasswordsDifferpleaseEnterAgain)

            return false
        }

        return true // 验证通过
    }


    private fun onBackClick(v : View){
        finish()
    }

    private fun onPermissionClick(v : View){
        requestPermission()
    }

    /**
     * With a picked avatar the flow is upload → onAvatarUploadResult → submitRegistration; without
     * one it registers directly.
     */
    private fun onNextClick(v : View){
        if (validateInput()) {
            if (avatarFile != null) {
                uploadAvatar()
            } else {
                submitRegistration()
            }
        }
    }

    private fun onPasswordToggleClick(v : View){
        // Nothing toggles while the field is empty, so the icon and inputType stay in step with
        // passwordVisible.
        if (binding.etPassword.length() == 0) {
            return
        }
        if (passwordVisible) {
            passwordVisible = false
            binding.ivPasswordEye.setImageResource(R.drawable.ic_input_textpassword)
            // Masking needs the text class combined with the password variation; the visible
            // branch sets only the visible-password variation.
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            passwordVisible = true
            binding.ivPasswordEye.setImageResource(R.drawable.ic_input_plaintext)
            binding.etPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
    }

    private fun onConfirmPasswordToggleClick(v : View){
        if (binding.etConfirmPassword.length() == 0) {
            return
        }
        if (confirmPasswordVisible) {
            confirmPasswordVisible = false
            binding.ivConfirmPasswordEye.setImageResource(R.drawable.ic_input_textpassword)
            // Same toggle logic as the password field, driven by confirmPasswordVisible.
            binding.etConfirmPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            confirmPasswordVisible = true
            binding.ivConfirmPasswordEye.setImageResource(R.drawable.ic_input_plaintext)
            binding.etConfirmPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
    }


    private fun initViewModels() {
        // The nullable cast turns a missing extra into null, which then falls back to an empty
        // RegisterInfo.
        regInfo = intent.getSerializableExtra("reg_info") as RegisterInfo? ?: RegisterInfo()
        // NewInstanceFactory.create builds plain instances that are not held in this activity's
        // ViewModelStore, so they are rebuilt whenever the activity is recreated.
        registerViewModel = ViewModelProvider.NewInstanceFactory().create(RegisterViewModel::class.java)
        loginViewModel = ViewModelProvider.NewInstanceFactory().create(LoginViewModel::class.java)
        uploadFileViewModel = ViewModelProvider.NewInstanceFactory().create(UploadFileViewModel::class.java)
        sloginViewModel = ViewModelProvider.NewInstanceFactory().create(SLoginViewModel::class.java)
        userViewModel = ViewModelProvider.NewInstanceFactory().create(UserInfoViewModel2::class.java)
        buryingPointViewModel = ViewModelProvider.NewInstanceFactory().create(BuryingPointViewModel::class.java)
        // imageHelper must exist before initListener registers the compress listener and before
        // requestPermission opens the selector.
        imageHelper = ImageHelper(this)
    }

    /**
     * Both arguments are asserted non-null; they come from regInfo, which submitRegistration
     * filled from fields that validateInput found non-empty.
     */
    private fun login(username: String?, password: String?) {
        ProgressDialog.showProgress(this)
        sloginViewModel.login(username!!, password!!).observe(this, sloginObserver)
    }

    /**
     * On success it saves the login result, opens the apply screen flagged as coming from
     * registration together with the area code, returns RESULT_OK and finishes; on failure it only
     * shows the error.
     */
    private fun onLoginResult(result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            LoginUtil.saveLoginResult(this, result.data as LoginResultBean?)
            ARouter.getInstance().build("/app/activity/ApplyActivity").withBoolean("from_reg", true)
                .withString("international_code", regInfo.areaCode)
                .navigation()
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            CommonUtil.showApiError(this, result.msg, result.ecode)
        }
    }

    private fun onIdentityResult(result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            // This activity is left on the back stack beneath IdentityActivity.
            startActivity(IdentityActivity.createIntent(this, regInfo))
        } else {
            CommonUtil.showApiError(this, result.msg, result.ecode)
        }

    }

    /**
     * Copies the validated fields and the avatar URL into regInfo before posting, so a retry after
     * a failure resends the latest form values.
     */
    private fun submitRegistration() {
        regInfo.apply {
            // Null when no avatar was chosen, and an empty string when the upload succeeded but
            // returned no data.
            avatar = avatarUrl
            email = this@RegisterBaseInfoActivity.email
            fullName = this@RegisterBaseInfoActivity.fullName
            password = this@RegisterBaseInfoActivity.password
            confirmPassword = this@RegisterBaseInfoActivity.confirmPassword
            username = this@RegisterBaseInfoActivity.username
        }

        ProgressDialog.showProgress(this)
        registerViewModel.registerNew(regInfo).observe(this, registerObserver)


    }

    /**
     * Login uses regInfo's credentials rather than re-reading the fields, so the user is signed in
     * with exactly what was registered.
     */
    private fun onRegisterResult(result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            // 注册成功，进行登录
            login(regInfo.username, regInfo.password)
        } else {
            CommonUtil.showApiError(this, result.msg, result.ecode)
        }
    }


    private fun initView() {
        hideTitleBar(true)
        // The same space filter is applied to the user ID, etNoSpaceInput and the email; the
        // password fields get no filter.
        binding.etUserId.filters = arrayOf(SpaceInputFilter())
        binding.etNoSpaceInput.filters = arrayOf(SpaceInputFilter())
        binding.etEmail.filters = arrayOf(SpaceInputFilter())
        // 密码输入框允许滚动
        binding.etPassword.movementMethod = ScrollingMovementMethod.getInstance()
        // Both password fields scroll horizontally inside their own bounds.
        binding.etConfirmPassword.movementMethod = ScrollingMovementMethod.getInstance()
        bindLanguageText()
    }

    /**
     * Both password labels and both password hints share the same gtM_password string.
     */
    private fun bindLanguageText() {
        if (languageDataBean == null) {
            return
        }
        binding.tvBasicInformation.text = languageDataBean?.gtM_basicInformation
        binding.tvMyAvatar.text = languageDataBean?.gtM_myAvatar
        binding.tvName.text = languageDataBean?.gtM_name
        binding.tvEmail.text = languageDataBean?.gtM_email
        binding.tvAccountTip.text = languageDataBean?.gtM_pleaseInputYourAccountBy
        binding.tvUserId.text = languageDataBean?.gtM_userId
        binding.tvPasswordTip.text = languageDataBean?.gtM_pleaseEnsureTheNewPassword
        binding.tvPassword.text = languageDataBean?.gtM_password
        binding.tvConfirmPassword.text = languageDataBean?.gtM_password
        binding.tvNextStep.text = languageDataBean?.gtM_nextStep
        binding.etName.hint = languageDataBean?.gtM_enterYourName
        binding.etEmail.hint = languageDataBean?.gtM_enterYourEmail

        binding.etPassword.hint = languageDataBean?.gtM_password
        binding.etConfirmPassword.hint = languageDataBean?.gtM_password
        binding.etUserId.hint = languageDataBean?.gtM_enterYourUserId
    }

    /**
     * On success it records the login type, saves the session, tags tracking with the user id and
     * then fetches the profile; on failure it dismisses the dialog and shows the error.
     */
    private fun onSLoginResult(result: ApiResult<*>) {
        if (result.isSuccess) {
            val preferenceUtil = PreferenceUtil
            preferenceUtil.sType = "AAC"
            SLoginUtil.saveSLoginResult(this@RegisterBaseInfoActivity, result.data as SLoginResultBean?)
            // All three values come from the same result's user_info; userCode drives both event
            // tracking and the profile request.
            val organizationCode = (result.data as SLoginResultBean?)?.user_info?.defaultSalesOrgCode
            val userCode = (result.data as SLoginResultBean?)?.user_info?.id
            val sUserName = (result.data as SLoginResultBean?)?.user_info?.username
            ProgressDialog.dismissProgress()
            AppTrackEvent.instance.setUserCode(userCode)
            // The id must parse as a Long. If it is null, no request is made and no observer is
            // attached, so the flow stops here with the dialog already dismissed.
            val userInfo = userCode?.toLong()?.let {
                userViewModel.fetchUserInfo(
                    it,
                    ""
                )
            }
            userInfo?.observe(this, userInfoObserver)
            return
        }
        ProgressDialog.dismissProgress()
        CommonUtil.showApiError(this, result.msg, result.ecode)
    }

    /**
     * avatarFile is asserted non-null; onNextClick calls this only after checking it.
     */
    private fun uploadAvatar() {
        ProgressDialog.showProgress(this)
        uploadFileViewModel.uploadFile(avatarFile!!).observe(this, uploadObserver)

    }

    private fun onAvatarUploadResult(result: ApiResult<*>){
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            // The URL is the file base path followed by the returned file name: with a base of
            // "X/" and a fileName of "a.jpg", the result is "X/a.jpg".
            avatarUrl = if (result.data != null) {
                "${MainPathConst.sysFileUrl}${ (result.data as UploadFileResultBean).fileName}"
            } else {
                ""
            }
            submitRegistration()
            return
        }
        CommonUtil.showApiError(this, result.msg, result.ecode)
    }

    /**
     * Stores the id type, full name, login id, sale code and the joined identity names in
     * PreferenceUtil, tracks the event and device info, reports the registration event, and then
     * opens the main screen.
     */
    private fun onUserInfoResult(result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            val userInfo = result.data as SUserInfoNew?
            val preferenceUtil = PreferenceUtil
            preferenceUtil.sIdType = userInfo?.idType
            preferenceUtil.sfullname = userInfo?.fullName
            preferenceUtil.suserLoginId = userInfo?.username
            val saleCode = userInfo?.salesOrgIdentityDto?.saleCode
            preferenceUtil.saleCode = saleCode
            var identityName = ""
            // Builds a comma-separated list: the names "A" and "B" give "A,B," and the trailing
            // comma is cut to leave "A,B". An empty or null list leaves the result as "".
            if (userInfo?.salesOrgIdentityDto?.sysUserIdentityDtoList != null
                && userInfo?.salesOrgIdentityDto?.sysUserIdentityDtoList!!.size > 0
            ) {
                for (info in userInfo?.salesOrgIdentityDto?.sysUserIdentityDtoList!!) {
                    identityName += info.identityName + ","
                }
                if (identityName.isNotEmpty()) {
                    identityName = identityName.substring(0, identityName.length - 1)
                }
            }
            preferenceUtil.identityName = identityName
            AppTrackEvent.instance.trackEvent("Aovae0wP_015866")
            AppTrackEvent.instance.trackDeviceInfo()
            /**
             * 埋点评估 注册成功
             */
            val buildLogInfo = GetJsonStringUtils.buildLogInfo(this)
            // buildLogInfo's result is asserted non-null. The report is observed, but navigation
            // and finish follow immediately without waiting for its result.
            buryingPointViewModel.reportBuryingPoint("GTM_RegisterSuccess", buildLogInfo!!)
                .observe(this, buryingPointObserver)

            // 跳转到主页面
            ARouter.getInstance().build("/app/activity/SMainActivity")
                .withString("mpaasId", "isRegister")
                .navigation()
            // Finishing removes the registration screen so back does not return to it from the
            // main screen.
            finish()
            return
        }
        CommonUtil.showApiError(this, result.msg, result.ecode)
    }


    /**
     * Asks for camera and media access before opening the avatar picker.
     */
    private fun requestPermission() {
        val androidT = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val androidTM = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO,
        )
        // From Android 13 (TIRAMISU) the granular media permissions replace the external-storage
        // pair.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) androidTM else androidT
        // requestEachCombined emits a single combined result for all the permissions, so granted
        // means every one of them was granted.
        val permissionDisposable = RxPermissions(this).requestEachCombined(*permissions)
            .subscribe({ permission ->
                if (permission.granted) {
                    imageHelper.openImageSelector()
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    // Shown only when a permission is denied with no rationale to show, meaning it
                    // can no longer be requested from here; a denial that still allows a rationale
                    // does nothing. Confirming opens the app settings page.
                    CommonDialog.show(supportFragmentManager,
                        languageDataBean?.gtM_tips,
                        languageDataBean?.gtM_youHaveDisabledAlbumAndCameraAccess,
                        object : CommonDialog.OnBtnClickListener {
                            override fun onConfirmClick(): Boolean {
                                PermissionPageUtil.openAppSettings(this@RegisterBaseInfoActivity)
                                return true
                            }
                            override fun onCancelClick() {}
                        })
                }
            }, ThrowableIgnoringConsumer)
        // Hands the subscription to the base activity's addDisposable.
        addDisposable(permissionDisposable)
    }


    /**
     * Wires the clicks to their handlers. When the helper finishes compressing a picked image,
     * that file becomes the pending avatar and is previewed at once.
     */
    private fun initListener() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.layoutAvatar.setOnClickListener { onPermissionClick(it) }
        binding.tvNextStep.setOnClickListener { onNextClick(it) }
        binding.ivPasswordEye.setOnClickListener { onPasswordToggleClick(it) } // 切换密码显示/隐藏
        binding.ivConfirmPasswordEye.setOnClickListener { onConfirmPasswordToggleClick(it) } // 切换密码显示/隐藏
        imageHelper.setFileListener(object : ImageHelper.OnFileCompressFinishedListener {
            override fun onFileCompressFinished(file: File) {
                avatarFile = file
                Glide.with(binding.ivAvatar).load(file).into(binding.ivAvatar)
            }
        })
    }


    /**
     * Each lifecycle override reports its stage to LaunchManager; onCreate, onStart, onResume and
     * onPause also bracket the super call with PageManger begin/end traces.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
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

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
