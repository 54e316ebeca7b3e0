/*
 * Runs the login screen: it reads a user id and password, asks SourceViewModel which account
 * system the id belongs to, and then starts one of two login flows. A login tap runs
 * requestSourceType, and its observer picks a flow by account type. For "OAM" it validates fully,
 * calls LoginViewModel and loads countries before opening the MainActivity route. For "AAC" it
 * validates only the basics, calls SLoginViewModel and opens the SMainActivity route. The
 * validators write the shared userName and password fields that the observers later pass on, and
 * one progress dialog, shown before the source request, is dismissed by whichever branch ends the
 * flow.
 */
package com.galdarix.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.DeviceUtils
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.R
import com.galdarix.login.activity.staff.ForgetActivity
import com.galdarix.login.activity.viewmodel.CountryViewModel
import com.galdarix.login.activity.viewmodel.LoginViewModel
import com.galdarix.login.bean.CountryBean
import com.galdarix.login.bean.LoginResultBean
import com.galdarix.login.bean.RegInfo
import com.galdarix.login.bean.SLoginResultBean
import com.galdarix.login.bean.SUserInfo
import com.galdarix.login.bean.SourceType
import com.galdarix.login.databinding.LoginActivityLoginNewBinding
import com.galdarix.login.util.LoginUtil
import com.galdarix.login.util.SLoginUtil
import com.galdarix.login.vm.SLoginViewModel
import com.galdarix.login.vm.SourceViewModel
import com.galdarix.login.vm.UserInfoViewModel2
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.app.language.LanguageType
import com.galdarix.mainlib.app.language.LanguageUtil
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.LocalLanguage
import com.galdarix.mainlib.module.CommonWebActivity
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.GrowingTrackUtils
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.RegexUtil
import com.galdarix.mainlib.utils.SpaceInputFilter
import com.galdarix.mainlib.utils.ToastUtil
import com.umeng.pagesdk.PageManger
import org.json.JSONObject

@Deprecated("登录")
class LoginActivity : BaseToolbarActivity(), View.OnClickListener {
    private lateinit var loginBinding: LoginActivityLoginNewBinding
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var sloginViewModel: SLoginViewModel
    private lateinit var sourceViewModel: SourceViewModel
    private lateinit var countryViewModel: CountryViewModel
    private lateinit var userInfoViewModel: UserInfoViewModel2
    /**
     * Written by both validators and read by the login calls in sourceTypeObserver, so these hold
     * the text from the most recent validation rather than a live copy of the fields.
     */
    private var userName: String = ""
    private var password: String = ""

    /**
     * Used for "OAM" accounts. The checks run in order, and the first failure shows its toast and
     * returns false, so only one message appears per attempt: an empty id is reported before a
     * non-alphanumeric one, and the agreement box is checked only once both fields pass.
     */
    private fun validateFullInput(): Boolean {
        with(loginBinding) {
            userName = etUser.text.toString()
            password = etPwd.text.toString()

            return when {
                TextUtils.isEmpty(userName) -> {
                    ToastUtil.showToastResId(this@LoginActivity, R.string.login_tip_enter_your_name)
                    false
                }
                !RegexUtil.isAlphanumeric(userName) -> {
                    ToastUtil.showToastResId(this@LoginActivity, R.string.login_txt_log_id_not_match)
                    false
                }
                TextUtils.isEmpty(password) -> {
                    ToastUtil.showToastResId(this@LoginActivity, R.string.login_tip_enter_your_password)
                    false
                }
                !RegexUtil.isValidPassword(password) -> {
                    ToastUtil.showToastResId(this@LoginActivity, R.string.login_txt_password_not_match)
                    false
                }
                !cbAgree.isChecked -> {
                    ToastUtil.showToastResId(this@LoginActivity, R.string.login_taost_login_check_agreement)
                    false
                }
                else -> true
            }
        }
    }

    /**
     * The lighter check: it tests only for emptiness and the agreement box, with no pattern rules.
     * It runs before the source request and again on the "AAC" path.
     */
    private fun validateBasicInput(): Boolean {
        with(loginBinding) {
            userName = etUser.text.toString()
            password = etPwd.text.toString()

            return when {
                TextUtils.isEmpty(userName) -> {
                    ToastUtil.showToastResId(this@LoginActivity, R.string.login_tip_enter_your_name)
                    false
                }
                TextUtils.isEmpty(password) -> {
                    ToastUtil.showToastResId(this@LoginActivity, R.string.login_tip_enter_your_password)
                    false
                }
                !cbAgree.isChecked -> {
                    ToastUtil.showToastResId(this@LoginActivity, R.string.login_taost_login_check_agreement)
                    false
                }
                else -> true
            }
        }
    }

    /**
     * Joins four resource strings and records where the two link texts start and end. For example,
     * a 10-character lead text and a 6-character first link give s1 = 10 and e1 = 16. Only those
     * two ranges get the click, colour and underline spans.
     */
    private fun buildPrivacySpannable(): SpannableStringBuilder {
        val b1 = StringBuilder()
        b1.append(resources.getString(R.string.login_txt_login_privacy))
        val s1 = b1.length
        b1.append(resources.getString(R.string.login_txt_login_privacy1))
        val e1 = b1.length
        b1.append(resources.getString(R.string.login_txt_and))
        val s2 = b1.length
        b1.append(resources.getString(R.string.login_txt_user_conditions_and_terms))
        val e2 = b1.length

        val ssb = SpannableStringBuilder(b1.toString())

        // Tapping the first link opens CommonWebActivity with the privacy statement title and URL
        // taken from resources; cs2 does the same for the user terms.
        val cs1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonWebActivity.launchWithTitle(
                    this@LoginActivity,
                    resources.getString(R.string.login_txt_privacy_statement),
                    resources.getString(R.string.login_url_privacy_policy)
                )
            }
        }
        val cs2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonWebActivity.launchWithTitle(
                    this@LoginActivity,
                    resources.getString(R.string.login_txt_user_terms_and_conditions),
                    resources.getString(R.string.login_url_user_terms_and_conditions)
                )
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a range out of the span,
        // so each span covers exactly the recorded link text.
        ssb.setSpan(cs1, s1, e1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(cs2, s2, e2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(resources.getColor(com.galdarix.mainlib.R.color.blue_72a5ff)), s1, e1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(resources.getColor(com.galdarix.mainlib.R.color.blue_72a5ff)), s2, e2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssb.setSpan(UnderlineSpan(), s1, e1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 下划线
        ssb.setSpan(UnderlineSpan(), s2, e2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 下划线
        return ssb
    }

    /**
     * Validation runs before the dialog is shown, so a failed check only toasts and never leaves a
     * progress dialog open; from here on the observers must dismiss it.
     */
    private fun requestSourceType(user: String) {
        if (!validateBasicInput()) {
            return
        }
        ProgressDialog.showProgress(this)
        sourceViewModel.fetchSource(user, "GTM").observe(this, sourceTypeObserver)
    }


    private fun initView() {
        hideTitleBar(true)
        with(loginBinding) {
            etUser.filters = arrayOf<InputFilter>(SpaceInputFilter())

            niceSpinner.setTextSize(14f)
            niceSpinner.setBackgroundResource(com.galdarix.mainlib.R.color.trans00_black)
            val languageList = LanguageType.getLanguageList(this@LoginActivity)
            niceSpinner.attachDataSource(LanguageType.getLanguageList(this@LoginActivity))
            // When no language has been saved, "en" is used to choose the selected spinner entry.
            val defaultLan: String = PreferenceUtil.localLan ?: "en"
            niceSpinner.setSelectedIndex(
                LanguageType.indexOfLanguage(
                    languageList,
                    defaultLan
                )
            )

            tvAgree.text = buildPrivacySpannable()
            // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the
            // links would render but do nothing.
            tvAgree.movementMethod = LinkMovementMethod.getInstance()
            // Replaces the default tap highlight on the links with the trans00_black colour.
            tvAgree.highlightColor = resources.getColor(com.galdarix.mainlib.R.color.trans00_black)
        }
    }


    /**
     * All four views share onClick. A spinner selection stores the chosen language in
     * PreferenceUtil.defaultLan and then applies it through LanguageUtil.
     */
    fun initListener() {
        loginBinding.tvFp.setOnClickListener(this)
        loginBinding.tvOa.setOnClickListener(this)
        loginBinding.btnLogin.setOnClickListener(this)
        loginBinding.tvAgree.setOnClickListener(this)

        loginBinding.niceSpinner.setOnItemClickListener { _ ->
            val item = loginBinding.niceSpinner.selectItem as LocalLanguage
            val lan = item.lan
            PreferenceUtil.defaultLan = lan
            LanguageUtil.changeLanguage(this, lan)
        }
    }


    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_fp -> {
                // Forgot-password opens PhonePwdActivity straight away, without looking up the
                // account type first.
                pwdActivityLauncher.launch(Intent(this, PhonePwdActivity::class.java))
            }
            R.id.tv_oa -> {//注册
                // Registration goes through countryActivityLauncher with a RegInfo whose
                // accountType is "OpenAccount", and its result callback may close this screen.
                countryActivityLauncher.launch(CountryActivity.createIntent(this, RegInfo().apply {
                    accountType = "OpenAccount"
                }))
                GrowingTrackUtils.trackEvent("GTMLA0004", JSONObject())
            }
            R.id.btn_login -> {
                userName = loginBinding.etUser.text.toString() // 登录账户
                // requestSourceType reads the fields again through validateBasicInput, so the
                // value set on the line above is overwritten by the same text.
                requestSourceType(userName)
            }
            R.id.tvAgree -> {
                // Tapping the agreement text also toggles the checkbox, so the user need not hit
                // the box itself.
                loginBinding.cbAgree.isChecked = !loginBinding.cbAgree.isChecked
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(false)
            .navigationBarColor(com.galdarix.mainlib.R.color.trans00_black)
            .fitsSystemWindows(true)
            .init()
        // The binding must be inflated and set before initView and initListener, because both read
        // the lateinit loginBinding.
        loginBinding = LoginActivityLoginNewBinding.inflate(layoutInflater)
        setContentView(loginBinding.root)

        // NewInstanceFactory().create builds a plain new instance outside any ViewModelStore, so
        // every onCreate, including one after recreation, starts with fresh view models and no
        // pending results.
        loginViewModel = ViewModelProvider.NewInstanceFactory().create(LoginViewModel::class.java)
        sloginViewModel = ViewModelProvider.NewInstanceFactory().create(SLoginViewModel::class.java)
        countryViewModel =
            ViewModelProvider.NewInstanceFactory().create(CountryViewModel::class.java)
        sourceViewModel = ViewModelProvider.NewInstanceFactory().create(SourceViewModel::class.java)
        userInfoViewModel =
            ViewModelProvider.NewInstanceFactory().create(UserInfoViewModel2::class.java)
        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * These lifecycle overrides only wrap the super call with page trace events and add no
     * behaviour of their own.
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

    /**
     * Result of the "AAC" login. On success it records sType "AAC", saves the login result, tracks
     * the user id, username and device details, opens the SMainActivity route and closes this
     * screen. On failure it dismisses the dialog and shows the server message and error code.
     */
    private val sloginResultObserver = Observer<ApiResult<*>?> { apiResult ->
        if (apiResult!!.isSuccess) {
            PreferenceUtil.sType = "AAC"
            SLoginUtil.saveSLoginResult(this, apiResult.data as SLoginResultBean?)
            // Logs only whether a token exists: "***" when present and an empty string when
            // absent, never the token itself.
            Log.e("token=","token==="+ if (PreferenceUtil.getFullToken().isNullOrEmpty()) "" else "***")
            val salesCode = (apiResult.data as SLoginResultBean?)?.user_info?.defaultSalesOrgCode
            val user_info = (apiResult.data as SLoginResultBean?)?.user_info?.id
            val username =  (apiResult.data as SLoginResultBean?)?.user_info?.username

            ProgressDialog.dismissProgress()

            // The user id from user_info is set as the tracking user code before the event is
            // sent.
            AppTrackEvent.instance.setUserCode(user_info)
            val jsonObject = JSONObject()
            jsonObject.put("username", username)
            jsonObject.put("brand", DeviceUtils.getBrand())
            jsonObject.put("model", DeviceUtils.getModel())
            jsonObject.put("platform", "Android")
            jsonObject.put("version", DeviceUtils.getOsVersion())
            GrowingTrackUtils.trackEvent("GTMS0001", jsonObject)

            ARouter.getInstance().build("/app/activity/SMainActivity").navigation()
            Log.e("token=","token11==="+ if (PreferenceUtil.getFullToken().isNullOrEmpty()) "" else "***")
            finish()
        } else {
            ProgressDialog.dismissProgress()
            CommonUtil.showErrorDialog(this, apiResult.msg, apiResult.ecode)
        }
    }

    private val sUserInfoObserver = Observer<ApiResult<*>?> { userInfoResult ->
        ProgressDialog.dismissProgress()
        if (userInfoResult!!.isSuccess) {
            PreferenceUtil.sfullname = (userInfoResult.data as SUserInfo?)?.fullName
            PreferenceUtil.suserLoginId = (userInfoResult.data as SUserInfo?)?.username

            ARouter.getInstance().build("/app/activity/SMainActivity").navigation()
            finish()
        } else {
            CommonUtil.showErrorDialog(this, userInfoResult.msg, userInfoResult.ecode)
        }
    }


    /**
     * Branches on accountSourceType. Kotlin's equals on a nullable String returns false for null,
     * so a missing type or any value other than "OAM" or "AAC" falls into the last branch, which
     * only dismisses the dialog and shows no message.
     */
    private val sourceTypeObserver = Observer<ApiResult<*>?> { apiResult ->
        if (apiResult!!.isSuccess) {
            LogUtil.logMessage("accountSourceType:" + (apiResult.data as SourceType?)?.accountSourceType)
            LogUtil.logMessage("pwd:***")
            if ((apiResult.data as SourceType?)?.accountSourceType.equals("OAM")) {//全球ID登录
                // "OAM" needs the stricter pattern checks, which the earlier basic validation
                // skipped, so a failure here must dismiss the dialog itself.
                if (!validateFullInput()) {//登录必须填写密码
                    ProgressDialog.dismissProgress()
                    return@Observer
                }
                loginViewModel.login(userName, password).observe(this, loginResultObserver)
            } else if ((apiResult.data as SourceType?)?.accountSourceType.equals("AAC")) {//SLogin登录

                if (!validateBasicInput()) {//登录必须填写密码
                    ProgressDialog.dismissProgress()
                    return@Observer
                }
                // The full name and login id are stored before the SLogin call, so they stay saved
                // even if that login then fails.
                PreferenceUtil.sfullname = (apiResult.data as SourceType?)?.fullName
                PreferenceUtil.suserLoginId = (apiResult.data as SourceType?)?.username

                LogUtil.logMessage("fullName="+(apiResult.data as SourceType?)?.fullName)
                LogUtil.logMessage("fullName2="+(apiResult.data as SourceType?)?.username)
                // The userName and password used here were refreshed by validateBasicInput just
                // above.
                sloginViewModel.login(userName, password).observe(this, sloginResultObserver)
            } else {
                ProgressDialog.dismissProgress()
            }
        } else {
            ProgressDialog.dismissProgress()
            LogUtil.logMessage("msg:" + apiResult.msg)
            CommonUtil.showErrorDialog(this, apiResult.msg, apiResult.ecode)
        }
    }

    private val forgetSourceTypeObserver = Observer<ApiResult<*>?> { apiResult ->
        if (apiResult!!.isSuccess) {
            LogUtil.logMessage("accountSourceType:" + (apiResult.data as SourceType?)?.accountSourceType)
            LogUtil.logMessage("pwd:***")
            if ((apiResult.data as SourceType?)?.accountSourceType.equals("OAM")) {//全球ID登录
                pwdActivityLauncher.launch(Intent(this, PhonePwdActivity::class.java))
            } else if ((apiResult.data as SourceType?)?.accountSourceType.equals("AAC")) {//SLogin登录
                startActivity(Intent(this, ForgetActivity::class.java))
            }
            ProgressDialog.dismissProgress()
        } else {
            ProgressDialog.dismissProgress()
            LogUtil.logMessage("msg:" + apiResult.msg)
            CommonUtil.showErrorDialog(this, apiResult.msg, apiResult.ecode)
        }
    }

    /**
     * Result of the "OAM" login. It saves the result with sType "OAM". A null or empty country
     * list goes straight to the MainActivity route; otherwise only the first code is used to load
     * country details.
     */
    private val loginResultObserver = Observer { apiResult: ApiResult<*> ->
        if (apiResult.isSuccess) {
            PreferenceUtil.sType = "OAM"
            LoginUtil.saveLoginResult(this, apiResult.data as LoginResultBean?)
            val countryCodeList = (apiResult.data as LoginResultBean?)?.user_info?.countryCodes
            if (countryCodeList == null || countryCodeList.isEmpty()) {
                ProgressDialog.dismissProgress()
                //国家码为空，进入默认主页
                ARouter.getInstance().build("/app/activity/MainActivity").navigation()
                finish()
                return@Observer
            } else {
                // With codes ["A", "B"], only "A" is looked up; the other codes are ignored.
                val countryCode = countryCodeList[0]
                countryViewModel.loadCountries(countryCode).observe(
                    this@LoginActivity,
                    countryCodesObserver
                )
            }
        } else {
            ProgressDialog.dismissProgress()
            CommonUtil.showErrorDialog(this, apiResult.msg, apiResult.ecode)
        }
    }

    /**
     * Dismisses the dialog first and then navigates to the MainActivity route whatever the
     * outcome, so a failed country lookup still completes login and only skips saving the code.
     */
    private val countryCodesObserver = Observer { apiResult: ApiResult<*> ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess && apiResult.data != null) {
            val countryBeanList = apiResult.data as List<CountryBean>?
            if (!countryBeanList!!.isEmpty()) {
                // With a non-empty list, only the first country's internationalCode is saved; an
                // empty list leaves the saved value unchanged.
                val countryBean = countryBeanList[0]
                PreferenceUtil.userInternationCode = countryBean?.internationalCode
            }
        }
        ARouter.getInstance().build("/app/activity/MainActivity").navigation()
        finish()
    }

    private val pwdActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode != RESULT_OK) {
                result.data
            }
        }

    /**
     * Closes the login screen when registration returns RESULT_OK or any result data. A cancel
     * with no data keeps the user on this screen.
     */
    private val countryActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK
                || result.data != null
            ) {
                finish()
            }
        }

    companion object
}
