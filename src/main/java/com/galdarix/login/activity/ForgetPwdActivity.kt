/*
 * Lets the user set a new password for a phone number whose captcha the caller has already
 * obtained. createIntent passes the phone number, captcha and log id as extras, and onCreate reads
 * them into fields and wires the submit button. On submit, validatePasswords checks both password
 * fields and stores the accepted value. Only then does submitResetPassword send the phone number,
 * captcha and password through ForgetPwdViewModel. resetObserver shows a toast on success, returns
 * RESULT_OK with the log id and finishes; on failure it shows the API error and keeps the screen
 * open.
 */
package com.galdarix.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.R
import com.galdarix.login.activity.viewmodel.ForgetPwdViewModel
import com.galdarix.login.databinding.LoginActivityForgetPwdBinding
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.RegexUtil
import com.galdarix.mainlib.utils.ToastUtil
import com.umeng.pagesdk.PageManger

/**
 * 忘记密码
 */
@Deprecated(message = "忘记密码")
class ForgetPwdActivity : BaseToolbarActivity() {

    private lateinit var forgetPwdViewModel: ForgetPwdViewModel

    /**
     * These are read from the intent in onCreate. submitResetPassword asserts phoneNumber and
     * captcha with !!, so launching without those extras fails only when the user submits.
     */
    private var phoneNumber: String? = null
    private var captcha: String? = null
    private var password: String? = null

    private lateinit var activityForgetPwdBinding: LoginActivityForgetPwdBinding

    /**
     * When non-empty, this is shown as the user name row, and it is always echoed back in the
     * success result.
     */
    private var logId: String? =null

    companion object {
        /**
         * The extra keys must match the ones onCreate reads: "phone_number", "captcha" and
         * "log_id".
         */
        fun createIntent(activity: Activity, phoneNum: String?, captcha: String?,logId: String?): Intent {
            val intent = Intent(activity, ForgetPwdActivity::class.java)
            intent.putExtra("phone_number", phoneNum)
            intent.putExtra("captcha", captcha)
            intent.putExtra("log_id",logId)
            return intent
        }
    }

    /**
     * Dismisses the dialog shown by submitResetPassword. On success it returns the log id under
     * "log_id" so the caller can use it. On failure it shows the API error, and the fields stay
     * filled so the user can retry.
     */
    private val resetObserver: Observer<ApiResult<*>?> = Observer<ApiResult<*>?> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult!!.isSuccess) {
            ToastUtil.showToastResId(this, R.string.login_txt_reset_pwd_success)
            val intent = Intent()
            intent.putExtra("log_id",logId)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            CommonUtil.showApiError(this, apiResult.msg, apiResult.ecode)
        }
    }

    /**
     * Validation must run first, because password is set only when validatePasswords succeeds, and
     * the !! below depends on that.
     */
    private fun submitResetPassword() {
        if (!validatePasswords()) {
            return
        }
        ProgressDialog.showProgress(this)
        forgetPwdViewModel!!.resetPassword(phoneNumber!!, captcha!!, password!!)
            .observe(this, resetObserver)
    }

    /**
     * Checks, in order, a non-empty password, the password rule, a non-empty confirmation and an
     * exact match, and returns false with a toast at the first failure. For example, "Abc12345"
     * against "Abc1234" fails only the last check, provided the first passes RegexUtil. The
     * confirmation is not checked against the rule separately, because it must equal a password
     * that already passed.
     */
    private fun validatePasswords(): Boolean {
        val pwdInput = activityForgetPwdBinding.etPwd.text.toString()
        if (TextUtils.isEmpty(pwdInput)) {
            ToastUtil.showToastResId(this, R.string.login_tip_enter_your_password)
            return false
        }
        if (!RegexUtil.isValidPassword(pwdInput)) {
            ToastUtil.showToastResId(this, R.string.login_txt_password_not_match)
            return false
        }
        val confirmInput = activityForgetPwdBinding.etConfirm.text.toString()
        if (TextUtils.isEmpty(confirmInput)) {
            ToastUtil.showToastResId(this, R.string.login_txt_enter_your_password_again)
            return false
        }
        if (!TextUtils.equals(pwdInput, confirmInput)) {
            ToastUtil.showToastResId(this, R.string.login_toast_password_diff)
            return false
        }
        // The password is stored only after every check has passed, so a failed attempt keeps the
        // previous value.
        password = pwdInput
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        activityForgetPwdBinding = LoginActivityForgetPwdBinding.inflate(layoutInflater)
        setContentView(activityForgetPwdBinding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(com.galdarix.mainlib.R.color.color_blue0)
            .navigationBarColor(com.galdarix.mainlib.R.color.color_F5F5F5)
            .autoDarkModeEnable(true)
            .navigationBarDarkIcon(true)
            .init()
        setTitle(R.string.login_title_change_password)
        phoneNumber = intent.getStringExtra("phone_number")
        captcha = intent.getStringExtra("captcha")
        logId = intent.getStringExtra("log_id")
        forgetPwdViewModel = ViewModelProvider.NewInstanceFactory().create(
            ForgetPwdViewModel::class.java
        )
        // The user name row is shown only when a log id was passed in; otherwise it is removed
        // from the layout.
        if(!TextUtils.isEmpty(logId)){
            activityForgetPwdBinding.layoutUserName.visibility=View.VISIBLE
            activityForgetPwdBinding.txtUserName.text=logId
        }else{
            activityForgetPwdBinding.layoutUserName.visibility=View.GONE
        }
        // ScrollingMovementMethod lets long input scroll inside the password fields.
        activityForgetPwdBinding.etPwd.movementMethod = ScrollingMovementMethod.getInstance()
        activityForgetPwdBinding.etConfirm.movementMethod =
            ScrollingMovementMethod.getInstance()
        activityForgetPwdBinding.tvSubmit.setOnClickListener { v: View? -> onSubmitClicked(v) }
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    private fun onSubmitClicked(v: View?) {
        submitResetPassword()
    }

    /**
     * The lifecycle overrides wrap each super call in begin and end page traces, and start, resume
     * and stop also record launch traces.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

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
