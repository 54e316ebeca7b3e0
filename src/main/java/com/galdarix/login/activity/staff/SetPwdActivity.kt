/*
 * Collects and confirms a new password and submits it to reset or change the user's password.
 * onCreate fills the labels from the language data, reads the account, verification code, log id,
 * account type and mode from the intent extras, and wires the finish button. A click runs
 * validateInput, which stores the password only when both fields are filled and match.
 * resetPassword then builds ResetPwdParams2 and observes the view model's result. On success,
 * change mode clears the stored session and opens the login route in a cleared task, while forgot
 * mode returns RESULT_OK and finishes; failures show an error dialog.
 */
package com.galdarix.login.activity.staff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.activity.viewmodel.staff.SForgetPwdViewModel
import com.galdarix.login.bean.ResetPwdParams2
import com.galdarix.login.databinding.LoginActivitySetpwdBinding
import com.galdarix.mainlib.R
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.umeng.pagesdk.PageManger

/**
 * 设置新密码
 */
class SetPwdActivity : BaseSToolbarActivity() {
    private lateinit var binding: LoginActivitySetpwdBinding
    private var verificationCode: String? = null // 获取的验证码
    private var newPassword: String? = null   // 新密码
    private var isFromSet = false // 判断是修改还是忘记密码
    private lateinit var forgetPwdViewModel: SForgetPwdViewModel
    /**
     * Sent as either the phone or the email field, depending on isPhone. It is null when the
     * username extra is absent.
     */
    private var account: String? = null

    private var userCode: String? = null
    private val languageDataBeanLazy by lazy { getLanguage() }
    /**
     * Defaults to true when the isPhone extra is missing.
     */
    private var isPhone = true

    /**
     * Nothing is sent when validation fails. newPassword is read after validateInput because that
     * call sets it. The progress dialog shown here is dismissed in handleResetResult on either
     * outcome.
     */
    private fun resetPassword() {
        if (!validateInput()) {
            return
        }

        ProgressDialog.showProgress(this)
        val params = ResetPwdParams2()
        // Only one of phone and email is filled here; the other is not set by this method.
        if (isPhone) {
            params.phone = this.account
        } else {
            params.email = this.account
        }
        params.newPassword = newPassword

        params.userCode = userCode
        params.verificationCode = verificationCode
        forgetPwdViewModel.resetPassword(params).observe(this, resultObserver)
    }

    /**
     * return false if validate failed
     */
    private fun validateInput(): Boolean {
        val password = binding.newPasswordInput.text.toString()
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, getLanguageDataBean()?.gtM_pleaseEnterYourPassword)
            return false
        }

        val confirmPwd = binding.confirmPasswordInput.text.toString()
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showToast(this, getLanguageDataBean()?.gtM_enterYourPasswordAgain)
            return false
        }

        if (!TextUtils.equals(password, confirmPwd)) {
            ToastUtil.showToast(this, getLanguageDataBean()?.gtM_thePasswordsEnteredDidNotMatch)
            return false
        }

        newPassword = password
        return true
    }

    private val resultObserver = Observer<ApiResult<*>> { result ->
        handleResetResult(result)
    }

    /**
     * Both outcomes record the same event id, with true or false. When isFromSet is true, the four
     * stored user fields are set to "", the user row is deleted, and the login screen opens with
     * FLAG_ACTIVITY_CLEAR_TASK. Otherwise a success toast is shown and RESULT_OK is returned to
     * the caller before finishing.
     */
    private fun handleResetResult(result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0014",true)
            if (isFromSet) {// 判断跳转
                PreferenceUtil.apply {
                    suserToken = ""
                    suserName = ""
                    suserLoginId = ""
                    sfullname = ""
                }
                AppDb.getInstance().sUserDao().deleteUser()
                ARouter.getInstance().build("/login/activity/NewLoginActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
            } else {
                ToastUtil.showToast(this, getLanguageDataBean()?.gtM_changeSuccessful)
                val response = Intent()
                setResult(Activity.RESULT_OK, response)
                finish()
            }
        } else {
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0014",false)
            // The server message and error code go to the dialog. The screen stays open, so the
            // user can try again.
            CommonUtil.showErrorDialog(this, result.msg, result.ecode)
        }
    }

    private fun initListener() {
        binding.finishButton.setOnClickListener {
            handleFinishClick(it)
        }
    }

    private fun handleFinishClick(view: View?) {
        resetPassword()
    }

    private fun initView() {
        // With no language data, every label keeps its layout default and the title is not set.
        if (getLanguageDataBean() == null) {
            return
        }
        setTitle(getLanguageDataBean()?.gtM_setPassword)
        binding.newPasswordInput.hint = getLanguageDataBean()?.gtM_enterNewPassword
        binding.confirmPasswordInput.hint = getLanguageDataBean()?.gtM_enterNewPasswordAgain
        binding.passwordLabel.text = getLanguageDataBean()?.gtM_password
        binding.confirmPasswordLabel.text = getLanguageDataBean()?.gtM_confirmPassword
        binding.passwordSpecLabel.text = getLanguageDataBean()?.gtM_passwordSpecification
        binding.length816Label.text = getLanguageDataBean()?.gtM_length816Characters
        binding.englishLabel.text = getLanguageDataBean()?.gtM_englishCharacterAmpnumberDigitShould
        binding.cannotBeSameLabel.text = getLanguageDataBean()?.gtM_cannotBeTheSameAs
        binding.notContainUserNameLabel.text = getLanguageDataBean()?.gtM_notContainUserNamesAnd
        binding.notContainConsecutiveLabel.text = getLanguageDataBean()?.gtM_notContainConsecutiveCharactersEg
        binding.notContainUserIdLabel.text = getLanguageDataBean()?.gtM_notContainUserId
        binding.finishButton.text = getLanguageDataBean()?.gtM_finish
    }

    private fun getLanguageDataBean(): LanguageDataBean? {
        return languageDataBeanLazy
    }

    companion object {}


    /**
     * 当前页面加载
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)

        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        binding = LoginActivitySetpwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isWater(false)
        ImmersionBar.with(this)
            .titleBar(getActivityBaseToolbarBinding().barTitle.toolbar)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        // initView only sets language-driven text, so it does not depend on the extras read below.
        initView()
        account = intent.getStringExtra("username")
        // A null extra stays null, because the nullable equals returns false for null compared
        // with "null". Only the literal text "null" becomes "".
        if (account.equals("null")) {// 值为 "null" 时置空
            account = ""
        }
        verificationCode = intent.getStringExtra("captcha")//发送的验证码
        isPhone = intent.getBooleanExtra("isPhone", true)
        userCode = intent.getStringExtra("log_id")//返回的log_id
        if (userCode.equals("null")) {// 值为 "null" 时置空
            userCode = ""
        }
        //默认为true
        isFromSet = intent.getBooleanExtra("fromSet", true)
        // Created directly by the factory, so it is not kept across configuration changes.
        forgetPwdViewModel =
            ViewModelProvider.NewInstanceFactory().create(SForgetPwdViewModel::class.java)

        // Lets long text scroll inside each input field.
        binding.newPasswordInput.movementMethod = ScrollingMovementMethod.getInstance()
        binding.confirmPasswordInput.movementMethod = ScrollingMovementMethod.getInstance()

        initListener();
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * 当前页面退出
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    /**
     * 当前app切前后台的情况
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    /**
     * 当前页面进入
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
