/*
 * Collects a phone number and SMS code during registration, checks them through CaptchaViewModel,
 * then opens InfoBaseActivity and finishes with RESULT_OK only if that screen returns RESULT_OK.
 * Button clicks go through companion helpers to requestCaptcha or submitCaptcha. Both use
 * checkPhone, which stores the number with the international code prefix in the shared `phone`
 * field. Each request shows a progress dialog and observes the returned LiveData, and the result
 * handlers dismiss that dialog. onCreate must set the binding, regInfo, the view model and the
 * autofill helper before initView and initListener, because both use them.
 */
package com.galdarix.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.R
import com.galdarix.login.bean.RegInfo
import com.galdarix.login.databinding.LoginActivityPhoneBinding
import com.galdarix.mainlib.app.language.LanguageType
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.helper.AutoFillCaptchaHelper
import com.galdarix.mainlib.helper.CountHelper
import com.galdarix.mainlib.module.CommonWebActivity
import com.galdarix.mainlib.module.viewmodel.CaptchaViewModel
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.umeng.pagesdk.PageManger

/**
 * 验证手机号码
 */

@Deprecated("验证手机号")
class PhoneActivity : BaseToolbarActivity() {

    companion object {
        /**
         * On success this moves focus to the code field, asks the autofill helper for SMS consent
         * and starts a 60-second countdown on the get-code button; on failure it shows the error
         * message and code instead.
         */
        private fun handleSendCodeResult(activity: PhoneActivity, result: ApiResult<*>) {
            ProgressDialog.dismissProgress()
            if (result.isSuccess) {
                ToastUtil.showToast(activity, result.msg)
                activity.activityPhoneBinding.etVery.requestFocus()
                activity.autoFillCaptchaHelper.requestSmsConsent()
                // countHelper is created in initView during onCreate, before any click can send a
                // code, so the non-null assertion holds here.
                activity.countHelper!!.startCountdown(
                    60L,
                    activity.activityPhoneBinding.btnGetCode,
                    "1",
                    R.string.login_txt_get_code
                )
            } else {
                CommonUtil.showError(activity, result.msg, result.ecode)
            }
        }

        private fun handleVerifyResult(activity: PhoneActivity, result: ApiResult<*>) {
            ProgressDialog.dismissProgress()
            if (result.isSuccess) {
                // The stored phone already carries the international code prefix added in
                // checkPhone, so regInfo passes the prefixed number on to the next screen.
                activity.regInfo!!.phone = activity.phone
                val intent = InfoBaseActivity.createIntent(activity, activity.regInfo)
                // Launching through resultLauncher routes the next screen's outcome to
                // handleRegisterResult.
                activity.resultLauncher.launch(intent)
            } else {
                CommonUtil.showError(activity, result.msg, result.ecode)
            }
        }

        /**
         * 注册结果返回
         */
        private fun handleRegisterResult(activity: PhoneActivity, result: ActivityResult) {
            // Any result other than RESULT_OK, such as the user backing out, leaves this screen
            // open so the user can retry; RESULT_OK is passed on to this activity's caller.
            if (result.resultCode != Activity.RESULT_OK) {
                return
            }
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        private fun onBackClick(activity: PhoneActivity, view: View) {
            activity.finish()
        }

        private fun onRequestCaptchaClick(activity: PhoneActivity, view: View) {
            activity.requestCaptcha()
        }

        private fun onSubmitClick(activity: PhoneActivity, view: View) {
            activity.submitCaptcha()
        }

        private fun onAgreementToggle(binding: LoginActivityPhoneBinding, view: View) {
            binding.cbAgree.isChecked = !binding.cbAgree.isChecked
        }

        /**
         * 创建意图
         * @param activity 活动
         * @param regInfo 注册信息
         */
        fun createIntent(activity: Activity, regInfo: RegInfo?): Intent {
            // The "reg_info" key must match the one read by getSerializableExtra in onCreate.
            return Intent(activity, PhoneActivity::class.java).apply {
                putExtra("reg_info", regInfo)
            }
        }
    }

    /**
     * 手机号码
     */
    private var phone: String? = null

    /**
     * These observers are kept as fields and attached to the LiveData returned by each request in
     * requestCaptcha and submitCaptcha.
     */
    private val sendCodeObserver = Observer<ApiResult<*>> { result ->
        handleSendCodeResult(this, result)
    }

    private val verifyObserver = Observer<ApiResult<*>> { result ->
        handleVerifyResult(this, result)
    }

    /**
     * registerForActivityResult must be called before the activity starts, so the launcher is
     * created as a field initializer during construction.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleRegisterResult(this, result)
        }

    private lateinit var activityPhoneBinding: LoginActivityPhoneBinding

    /**
     * 注册信息
     */
    private var regInfo: RegInfo? = null

    /**
     * 验证码视图模型
     */
    private lateinit var captchaViewModel: CaptchaViewModel

    /**
     * 验证码自动填充
     */
    private lateinit var autoFillCaptchaHelper: AutoFillCaptchaHelper

    /**
     * 计数器
     */
    private var countHelper: CountHelper? = null

    /**
     * 验证验证码
     * @param captcha 验证码
     */
    private fun validateCaptcha(captcha: String): Boolean {
        // An empty code is checked first, then the agreement checkbox; the first failure shows its
        // toast and stops the submit.
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showToastResId(this, R.string.login_toast_captcha_null)
            return false
        }
        if (!activityPhoneBinding.cbAgree.isChecked) {
            ToastUtil.showToastResId(
                this,
                R.string.login_taost_login_check_agreement
            )
            return false
        }
        return true
    }

    /**
     * 创建协议文本
     */
    private fun createAgreementText(): SpannableStringBuilder {
        // Offsets are recorded while the four strings are appended. For example, a 10-character
        // prefix followed by a 6-character privacy link makes the first span cover offsets 10 to
        // 16.
        val sb = StringBuilder()
        sb.append(resources.getString(R.string.login_txt_login_privacy))
        val start1 = sb.length
        sb.append(resources.getString(R.string.login_txt_login_privacy1))
        val end1 = sb.length
        sb.append(resources.getString(R.string.login_txt_and))
        val start2 = sb.length
        sb.append(resources.getString(R.string.login_txt_user_conditions_and_terms))
        val end2 = sb.length
        val spannableStringBuilder = SpannableStringBuilder(sb.toString())
        // Each link gets its own ClickableSpan that opens CommonWebActivity with a title and URL
        // from resources; the variable is reused for the second span.
        var clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title = resources.getString(R.string.login_txt_privacy_statement)
                val url = resources.getString(R.string.login_url_privacy_policy)
                CommonWebActivity.launchWithTitle(this@PhoneActivity, title, url)
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a range from taking on
        // the span's styling.
        spannableStringBuilder.setSpan(clickableSpan, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title = resources.getString(R.string.login_txt_user_terms_and_conditions)
                val url = resources.getString(R.string.login_url_user_terms_and_conditions)
                CommonWebActivity.launchWithTitle(this@PhoneActivity, title, url)
            }
        }
        spannableStringBuilder.setSpan(clickableSpan, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colour and underline are applied over the same two ranges as the clickable spans, so
        // only the link text looks like a link.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(com.galdarix.mainlib.R.color.color_blue0)), start1, end1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(com.galdarix.mainlib.R.color.color_blue0)), start2, end2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(UnderlineSpan(), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(UnderlineSpan(), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    /**
     * 请求验证码
     */
    private fun requestCaptcha() {
        // checkPhone fills `phone`; if the field is empty, no request is made.
        if (!checkPhone()) {
            return
        }
        ProgressDialog.showProgress(this)
        // regInfo cannot be null here, because onCreate substitutes an empty RegInfo when the
        // extra is missing.
        captchaViewModel.sendVerificationCode(phone!!, regInfo!!.countryID).observe(this, sendCodeObserver)
    }

    /**
     * 提交验证码
     */
    private fun submitCaptcha() {
        // checkPhone runs again only while `phone` is still unset; after a code has been
        // requested, the stored number is reused even if the field was edited afterwards.
        if (TextUtils.isEmpty(phone)) {
            if (!checkPhone()) {
                return
            }
        }
        val value = activityPhoneBinding.etVery.text.toString()
        if (!validateCaptcha(value)) {
            return
        }
        ProgressDialog.showProgress(this)
        captchaViewModel.savePhone(phone!!, value).observe(this, verifyObserver)
    }

    /**
     * 检查手机号码
     */
    private fun checkPhone(): Boolean {
        // If regInfo's international code passes the LanguageType check, the trimmed input goes
        // through CommonUtil.formatPhoneNumber; otherwise the input is only trimmed.
        phone = if (regInfo != null && LanguageType.isVietnamOrMalaysiaOrIndonesiaOrPhilippinesNumber(regInfo!!.internationalCode)) {
            CommonUtil.formatPhoneNumber(activityPhoneBinding.etPhone.text.toString().trim())
        } else {
            activityPhoneBinding.etPhone.text.toString().trim()
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastResId(this, R.string.login_phone_is_null)
            return false
        }
        // The field shows the number without its prefix, while `phone` keeps the prefixed form.
        // For example, with internationalCode "+84" and input " 912 ", the field shows "912" and
        // phone becomes "+84912".
        activityPhoneBinding.etPhone.setText(phone)
        phone = regInfo!!.internationalCode + phone
        return true
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // Each click is handed to a companion helper, with the activity or the binding passed in
        // explicitly.
        activityPhoneBinding.ivBack.setOnClickListener { view: View ->
            onBackClick(this, view)
        }
        activityPhoneBinding.btnGetCode.setOnClickListener { view: View ->
            onRequestCaptchaClick(
                this,
                view
            )
        }
        activityPhoneBinding.tvSubmit.setOnClickListener { view: View ->
            onSubmitClick(
                this,
                view
            )
        }
        activityPhoneBinding.tvAgree.setOnClickListener { view: View ->
            onAgreementToggle(
                activityPhoneBinding,
                view
            )
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        hideTitleBar(true)
        countHelper = CountHelper()
        // This passes the same button, "1" argument and label resource that startCountdown uses in
        // handleSendCodeResult.
        countHelper!!.resumeCountdown(activityPhoneBinding.btnGetCode, "1", R.string.login_txt_get_code)
        activityPhoneBinding.tvAgree.text = createAgreementText()
        // ClickableSpans receive taps only when the TextView uses LinkMovementMethod. The
        // highlight colour replaces the default one drawn behind a tapped span.
        activityPhoneBinding.tvAgree.movementMethod = LinkMovementMethod.getInstance()
        activityPhoneBinding.tvAgree.highlightColor = resources.getColor(com.galdarix.mainlib.R.color.trans00_black)
        activityPhoneBinding.tvInternationalCode.text = "(" + regInfo!!.internationalCode + ")"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracing calls wrap each super call, with begin before it and end after it, so each
        // traced span covers that lifecycle step.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        activityPhoneBinding = LoginActivityPhoneBinding.inflate(layoutInflater)
        setContentView(activityPhoneBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(com.galdarix.mainlib.R.color.color_F5F5F5).navigationBarColor(com.galdarix.mainlib.R.color.color_F5F5F5)
            .autoDarkModeEnable(true).navigationBarDarkIcon(true).init()
        // A missing extra falls back to a new RegInfo, so later non-null assertions on regInfo do
        // not throw.
        regInfo = intent.getSerializableExtra("reg_info") as RegInfo? ?: RegInfo()
        // Calling the factory directly creates an instance that is not kept in the activity's
        // ViewModelStore, so it does not survive a configuration change.
        captchaViewModel = ViewModelProvider.NewInstanceFactory().create(CaptchaViewModel::class.java)
        autoFillCaptchaHelper = AutoFillCaptchaHelper(this)
        autoFillCaptchaHelper.setOnMsgReceiveListener(object : AutoFillCaptchaHelper.OnMsgReceiveListener {
            // The auto-received code is only written into the code field; the user still has to
            // tap submit.
            override fun onMsgReceive(captcha: String?) {
                activityPhoneBinding.etVery.setText(captcha)
            }
        })
        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This relies on initView having created countHelper. The autofill helper is unregistered
        // here, where the activity is torn down.
        countHelper!!.cancelCountdown()
        autoFillCaptchaHelper.unregister()
    }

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
