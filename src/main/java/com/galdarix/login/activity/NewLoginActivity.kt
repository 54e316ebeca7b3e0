/*
 * Drives a combined sign-in and phone-registration screen. It collects credentials, or a phone
 * number with a verification code, and gates both actions behind a privacy-policy agreement. Each
 * request goes to a ViewModel, and its LiveData result returns through one of the Observer fields
 * to a handler method. Sign-in is a chain: attemptLogin sends the login, handleSLoginResult stores
 * the session and requests the profile, and handleSUserInfoResult saves the profile and opens the
 * main screen. Localised text arrives later in handleLanguageList, which feeds setDefaultText;
 * until then privacyPolicyDialog is null and every ?.show() call does nothing.
 */
package com.galdarix.login.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.DeviceUtils
import com.galdarix.baselib.utils.FastClickUtils
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.R
import com.galdarix.login.activity.staff.ForgetActivity
import com.galdarix.login.activity.staff.SCounActivity
import com.galdarix.login.activity.viewmodel.CountryViewModel
import com.galdarix.login.activity.viewmodel.GetKeyViewModel
import com.galdarix.login.activity.viewmodel.LoginViewModel
import com.galdarix.login.activity.viewmodel.RegisterGetCodeViewModel
import com.galdarix.login.activity.viewmodel.staff.SCounViewModel
import com.galdarix.login.bean.CountryBean
import com.galdarix.login.bean.CountryListBean
import com.galdarix.login.bean.DomainNameBean
import com.galdarix.login.bean.LoginResultBean
import com.galdarix.login.bean.RegisterInfo
import com.galdarix.login.bean.SLoginResultBean
import com.galdarix.login.bean.SUserInfoNew
import com.galdarix.login.databinding.LoginActivityNewLoginBinding
import com.galdarix.login.util.GetJsonStringUtils
import com.galdarix.login.util.LoginUtil
import com.galdarix.login.util.SLoginUtil
import com.galdarix.login.util.verify.RequestVerifyCodeBean
import com.galdarix.login.util.verify.VerifyCodeDialogFragment
import com.galdarix.login.vm.BuryingPointViewModel
import com.galdarix.login.vm.DomainNameViewModel
import com.galdarix.login.vm.SLoginViewModel
import com.galdarix.login.vm.SourceViewModel
import com.galdarix.login.vm.UserInfoViewModel2
import com.galdarix.login.widget.DialogPrivacyPolicy
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.module.CommonWebActivity
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.LanguageSaveUtils
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.umeng.pagesdk.PageManger

/**
 * The Route path lets ARouter open this screen by path string instead of by class.
 */
@Route(path = "/login/activity/NewLoginActivity")
class NewLoginActivity : BaseSToolbarActivity(), View.OnClickListener  {
    /**
     * Tracks whether the password field currently uses the visible-password input type; the eye
     * icon in onClick flips it.
     */
    private var isPasswordVisible = false
    private var privacyPolicyDialog: DialogPrivacyPolicy? = null
    /**
     * 0 means the login panel is shown and 1 the registration panel; switchMode receives the
     * current value and switches to the other panel.
     */
    private var loginMode = 0
    private var account: String? = null
    private var password: String? = null
    private var phone: String? = null
    private var verifyCode: String? = null
    private var countryId: String? = null
    private var countryCode: String? = null
    /**
     * Tells the privacy dialog's accept listener which action to resume once the user agrees: true
     * resumes attemptLogin, false resumes registerAccount. checkLoginInput, registerAccount and
     * switchMode set it just before the dialog may be shown.
     */
    private var agreementPending = true
    private lateinit var loginBinding: LoginActivityNewLoginBinding
    private lateinit var userInfoViewModel: UserInfoViewModel2
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var sLoginViewModel: SLoginViewModel
    private lateinit var registerGetCodeViewModel: RegisterGetCodeViewModel
    private lateinit var sourceViewModel: SourceViewModel
    private lateinit var countryViewModel: CountryViewModel
    private lateinit var countryCodeViewModel: SCounViewModel
    private lateinit var domainNameViewModel: DomainNameViewModel
    private lateinit var buryingPointViewModel: BuryingPointViewModel
    private lateinit var getKeyViewModel: GetKeyViewModel
    private var registerInfo: RegisterInfo? = null
    /**
     * Kept so onDestroy can cancel a running countdown; each new cooldown replaces it with a fresh
     * timer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Localised strings for every label. It stays null until handleLanguageList finds a bundle
     * matching language, so every read uses ?. and may produce null text.
     */
    private var languageData: LanguageDataBean? = null
    /**
     * Language code that handleLanguageList looks for among the downloaded bundles; onCreate takes
     * it from the stored locale, with "en" as the default.
     */
    private var language: String? = null

    /**
     * Built on first use and then reused, so every get-code tap configures and shows the same
     * dialog instance.
     */
    private val verifyCodeDialogFragment: VerifyCodeDialogFragment by lazy {
        createVerifyCodeDialog()
    }

    /**
     * Each observer field below only forwards the LiveData result to its handler method, passing
     * the activity explicitly.
     */
    private val sLoginObserver = Observer<ApiResult<*>> { result ->
        handleSLoginResult(this, result)
    }

    private val sUserInfoObserver = Observer<ApiResult<*>> { result ->
        handleSUserInfoResult(this, result)
    }

   private  val buryingPointObserver = Observer<ApiResult<*>> { result ->
       handleTrackResult(this, result)
   }

   private val sendCodeObserver = Observer<ApiResult<*>> { result ->
       handleSendCodeResult(this, result)
   }

   private val registerObserver = Observer<ApiResult<*>> { result ->
       handleRegisterResult(this, result)
   }

    /**
     * Handles the registration submission. On success it records the chosen country and phone in a
     * new RegisterInfo, sends analytics and a tracking report, then opens RegisterBaseInfoActivity
     * with that info. On failure it shows the server message with its error code. The progress
     * dialog is dismissed in both cases.
     */
    private fun handleRegisterResult(activity: NewLoginActivity, result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            ToastUtil.showToast(activity, result.msg)
            activity.registerInfo = RegisterInfo().apply {
                countryId = activity.countryId
            }
            // countryCode holds the international dial code picked from the country list or from
            // SCounActivity, not a short country code.
            activity.registerInfo?.areaCode = activity.countryCode
            activity.registerInfo?.phone= activity.phone
            AppTrackEvent.instance.trackEvent("Aovae0wP_015865")
            AppTrackEvent.instance.trackRegister(activity.phone)
            // registerAccount validated phone as non-empty before sending the request, which this
            // !! relies on.
            val json = GetJsonStringUtils.buildLogInfoForAccount(activity,activity.phone!!)
            buryingPointViewModel.reportBuryingPoint("GTM_Register", json).observe(activity,buryingPointObserver);

            // This activity is not finished here, so returning from the next step comes back to
            // the filled-in form.
            activity.startActivity(RegisterBaseInfoActivity.newIntent(activity, activity.registerInfo))

        } else {
            CommonUtil.showErrorMsg(activity, result.msg, result.ecode)
        }
    }

    /**
     * Routes the older login response to handleLoginResult, which may continue into a country
     * lookup handled by countryObserver.
     */
    private val loginObserver = Observer<ApiResult<*>> { result ->
        handleLoginResult(this, result)
    }

    private val countryListObserver = Observer<ApiResult<*>> { result ->
        handleCountryList(this, result)
    }

    private val countryObserver = Observer<ApiResult<*>> { result ->
        handleCountryDetail(this, result)
    }

    /**
     * Result launchers are created as field initialisers because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private val forgetLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleForgetResult(result)
    }

    /**
     * Finishes this screen through handleFinishResult when the launched activity reports success
     * or returns any data.
     */
    private val finishLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleFinishResult(this, result)
    }

    private val getKeyObserver = Observer<ApiResult<*>> { result ->
        saveToken(this, result)
    }

    private val languageObserver = Observer<ApiResult<*>> { result ->
        handleLanguageList(this, result)
    }

    private val domainObserver = Observer<ApiResult<*>> { result ->
        handleDomainList(this, result)
    }

    /**
     * Region-domain picker, also launched by attemptLogin when no domain is stored yet;
     * handleCountryPicked applies its answer.
     */
    private val countryPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCountryPicked(this, result)
        }

    /**
     * Starts a 60-second cooldown on the get-code button, ticking once per second. Example: at
     * millisUntilFinished = 42300 the label reads "42s", because integer division drops the
     * fraction. The button is disabled right after start and re-enabled with its localised label
     * in onFinish.
     */
    private fun countDownTime() {
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onFinish() {
                loginBinding.btnGetCode.isEnabled = true
                loginBinding.btnGetCode.text = languageData?.gtM_getCode
                cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                loginBinding.btnGetCode.text = (millisUntilFinished / 1000).toString() + "s"
            }
        }
        countDownTimer!!.start()
        loginBinding.btnGetCode.isEnabled = false
    }



    /**
     * Result of a tracking report: on success nothing further happens on screen, and on failure
     * the server message is shown.
     */
    private fun handleTrackResult(activity: NewLoginActivity, result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            val data = result.data ?: return
        }  else {
            CommonUtil.showErrorMsg(activity, result.msg, result.ecode)
        }
    }

    /**
     * Handles a plain send-code response by showing the server message and starting the cooldown.
     * Focus moves to the button and then to the code field, so the cursor ends up ready for typing
     * the received code.
     */
    private fun handleSendCodeResult(activity: NewLoginActivity, result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            ToastUtil.showToast(activity, result.msg)
            loginBinding.btnGetCode.requestFocus()
            activity.countDownTime()
            loginBinding.etRegisterCode.requestFocus()
        } else {
            CommonUtil.showErrorMsg(activity, result.msg, result.ecode)
        }
    }

    /**
     * Either condition is enough, so a non-OK result that still carries an Intent also closes this
     * screen.
     */
    private fun handleFinishResult(activity: NewLoginActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK || result.data != null) {
            activity.finish()
        }
    }

    /**
     * Registers a global layout listener that re-runs adjustForKeyboard on every layout pass, so
     * the view follows the keyboard as it opens and closes.
     */
    fun changeView(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener {
            adjustForKeyboard(view, this)
        }
    }

    /**
     * Infers the keyboard height from the gap between the root view's height and the bottom of the
     * visible window frame, then lifts the view by that height minus a 60dp allowance. Example:
     * root height 2400px, visible bottom 1600px, density 3 gives keypadHeight 800, offset 180 and
     * translationY -620. With no keyboard the view still sits 60dp (here 180px) above its layout
     * position.
     */
    private fun adjustForKeyboard(view: View, activity: NewLoginActivity) {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val keypadHeight = view.rootView.height - rect.bottom
        val defaultOffset = activity.dpToPx(60.0f)
        if (keypadHeight > 0) {
            view.translationY = -keypadHeight.toFloat() + defaultOffset
        } else {
            view.translationY = -defaultOffset
        }
    }

    /**
     * Reads both login fields into account and password and returns false at the first unmet
     * requirement, each with its own feedback: empty account, then empty password, then an
     * unticked agreement box. In the last case it marks login as the pending action before showing
     * the dialog, so accepting the dialog resumes attemptLogin.
     */
    private fun checkLoginInput(): Boolean {
        account = loginBinding.etUser.text.toString()
        password = loginBinding.etPwd.text.toString()
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(this, languageData?.gtM_pleaseEnterYourName)
            return false
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, languageData?.gtM_pleaseEnterYourPassword)
            return false
        }
        if (!loginBinding.cbAgree.isChecked) {
            agreementPending = true
            privacyPolicyDialog?.show()
            return false
        }
        return true
    }

    /**
     * All of these views share onClick, which dispatches on the view id.
     */
    private fun initListener() {
        loginBinding.tvRegister.setOnClickListener(this)
        loginBinding.btnLogin.setOnClickListener(this)
        loginBinding.llCountryCode.setOnClickListener(this)
        loginBinding.btnRegister.setOnClickListener(this)
        loginBinding.btnGetCode.setOnClickListener(this)
        loginBinding.tvFp.setOnClickListener(this)
        loginBinding.tvAgree.setOnClickListener(this)
        loginBinding.llChangeLanguage.setOnClickListener(this)
        loginBinding.llRemember.setOnClickListener(this)
        loginBinding.imgEyes.setOnClickListener(this)
        loginBinding.llCountry.setOnClickListener(this)
    }

    /**
     * Prefills the login form from stored preferences; the remember-password box is ticked exactly
     * when a stored password exists. It then starts loading the dial-code country list, which
     * handleCountryList uses to preselect a country.
     */
    private fun initView() {
        hideTitleBar(true)
        loginBinding.tvAgree.movementMethod = LinkMovementMethod.getInstance()
        loginBinding.tvAgree.highlightColor = resources.getColor(com.galdarix.baselib.R.color.trans00_black)
        loginBinding.tvCountryCode.text
        loginBinding.etUser.setText(PreferenceUtil.suserName)
        loginBinding.etPwd.setText(PreferenceUtil.spwd)
        loginBinding.cbPwd.isChecked = !TextUtils.isEmpty(PreferenceUtil.spwd)
        if (null == PreferenceUtil.agreePrivacy || PreferenceUtil.agreePrivacy == false) //未同意隐私协议时
            privacyPolicyDialog?.show()
        countryCodeViewModel.loadCountryList().observe(this, countryListObserver)
    }

    /**
     * Last step of the older login chain. It stores the first returned country's international
     * code when the list is non-empty, then opens MainActivity and finishes even when the lookup
     * failed.
     */
    private fun handleCountryDetail(activity: NewLoginActivity, result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess && result.data != null) {
            val data = result.data
            if (!(data as List<CountryBean?>).isEmpty()) {
                PreferenceUtil.userInternationCode = (result.data as List<CountryBean?>)[0]?.internationalCode
            }
        }

        ARouter.getInstance().build("/app/activity/MainActivity").navigation()

        activity.finish()
    }


    /**
     * Applies the region-domain picker's result and ignores cancelled or empty results. It shows
     * the picked localName and picks the caption by whether a domain name is now stored in
     * preferences.
     */
    private fun handleCountryPicked(activity: NewLoginActivity, result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK || result.data == null) return
        val intent = result.data
        val local = intent?.getStringExtra("localName")
        val binding = activity.loginBinding
        val preferenceUtil = PreferenceUtil
        if (TextUtils.isEmpty(preferenceUtil.domainName)) {
            binding.tvSelectCountry.visibility = View.GONE
            binding.tvCountryContent.text = activity.languageData?.gtM_pleaseSelectaCountry
        } else {
            binding.tvSelectCountry.visibility = View.VISIBLE
            binding.tvCountryContent.text = activity.languageData?.gtM_currentCountryIs
        }
        binding.tvSelectCountry.text = local
    }

    private fun formatProtocol(languageData: LanguageDataBean?): SpannableStringBuilder {
        val agreeText = languageData?.gtM_iHaveCheckedAgreedWith
        val privacyText = languageData?.gtM_privacyInformationProtectionPolicy
        val termsText = languageData?.gtM_userTermsConditions
        val privacyStart = agreeText?.indexOf(privacyText.toString())
        val privacyEnd = privacyStart?.plus(privacyText.toString().length)
        val termsStart = agreeText?.indexOf(termsText.toString())
        val termsEnd = termsStart?.plus(termsText.toString().length)
        val builder = SpannableStringBuilder(agreeText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The page language is read from preferences when the phrase is tapped, not when
                // the span is built, with "en" as the default.
                val title = languageData?.gtM_privacyPolicies ?: ""
                val url = "https://app.example/static/app/privacy/privacy_" + (PreferenceUtil.localLan ?: "en") + ".html"
                CommonWebActivity.launchWithTitle(this@NewLoginActivity, title, url)
            }
        }
        builder.setSpan(clickableSpan, privacyStart!!, privacyEnd!!, 33)
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title = languageData?.gtM_termsOfService ?: ""
                val url = "https://app.example/static/app/condition/condition_" + (PreferenceUtil.localLan ?: "en") + ".html"
                CommonWebActivity.launchWithTitle(this@NewLoginActivity, title, url)
            }
        }
        builder.setSpan(clickableSpan1, termsStart!!, termsEnd!!, 33)
        builder.setSpan(ForegroundColorSpan(resources.getColor(com.galdarix.mainlib.R.color.blue_72a5ff)), privacyStart, privacyEnd, 33)
        builder.setSpan(ForegroundColorSpan(resources.getColor(com.galdarix.mainlib.R.color.blue_72a5ff)), termsStart, termsEnd, 33)
        builder.setSpan(UnderlineSpan(), privacyStart, privacyEnd, 33)
        builder.setSpan(UnderlineSpan(), termsStart, termsEnd, 33)
        return builder
    }

    /**
     * Handles the region-domain lookup that onCreate makes from the device country. A non-empty
     * list stores its first entry's url and localName as the current domain and shows the name. An
     * empty list clears both preferences and hides the label. Captions are set only when localised
     * text has already arrived.
     */
    private fun handleDomainList(activity: NewLoginActivity, result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            val data = result.data ?: return
            val binding = activity.loginBinding
            val list = data as List<DomainNameBean?>
            if (list.size > 0) {
                PreferenceUtil.domainName = list[0]?.url
                PreferenceUtil.domainCountryName = list[0]?.localName
                binding.tvSelectCountry.text = list[0]?.localName
                binding.tvSelectCountry.visibility = View.VISIBLE
                if (activity.languageData != null) {
                    binding.tvCountryContent.text = activity.languageData?.gtM_currentCountryIs
                }
            } else {
                PreferenceUtil.domainName = ""
                PreferenceUtil.domainCountryName = ""
                binding.tvSelectCountry.visibility = View.GONE
                if (activity.languageData != null) {
                    binding.tvCountryContent.text = activity.languageData?.gtM_pleaseSelectaCountry
                }
            }
        } else {
            CommonUtil.showErrorMsg(activity, result.msg, result.ecode)
        }
    }

    /**
     * Stores the string returned by loadPrivateKey through setPrivatePairData; a successful
     * response with null data changes nothing.
     */
    private fun saveToken(activity: NewLoginActivity, result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            if (result.data == null) return
            if (result.data != null) {
                val data = result.data as String
                PreferenceUtil.setPrivatePairData(data)
            }
        } else {
            CommonUtil.showErrorMsg(activity, result.msg, result.ecode)
        }
    }

    /**
     * Caches the downloaded language bundles to a file, reads them back as LanguageDataBean
     * objects, and picks the one whose languageCode equals language exactly, case included. If
     * several match, the last one wins; if none match, languageData keeps its previous value.
     */
    private fun handleLanguageList(activity: NewLoginActivity, result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            if (result.data == null) return
            if (result.data != null) {
                LanguageSaveUtils.writeLanguageFile(JSON.toJSONString(result.data))
                val list = LanguageSaveUtils.loadLanguageList() as MutableList<LanguageDataBean>
                for (bean in list) {
                    if (activity.language.equals(bean.languageCode, ignoreCase = false)) {
                        activity.languageData = bean
                    }
                }
                // Runs even when no bundle matched, so setDefaultText may receive null and the
                // labels are then set to null text.
                activity.setDefaultText(activity.languageData)
            }
        } else {
            CommonUtil.showErrorMsg(activity, result.msg, result.ecode)
        }
    }

    /**
     * Login entry point, used by the login button and by the privacy dialog. A region domain must
     * be stored first; otherwise the domain picker opens and no request is sent. Once the input
     * checks pass, reaching this point counts as agreeing to the privacy policy, which is saved
     * before the request.
     */
    private fun attemptLogin(user: String) {
        if (TextUtils.isEmpty(PreferenceUtil.domainName)) {
            countryPickerLauncher.launch(Intent(this, DomainNameListActivity::class.java))
            ToastUtil.showToast(this, languageData?.gtM_pleaseSelectaCountry)
            return
        }
        if (!checkLoginInput()) {
            return
        }
        if (null == PreferenceUtil.agreePrivacy || PreferenceUtil.agreePrivacy == false) {
            PreferenceUtil.agreePrivacy = true
        }
        // The progress dialog stays up until handleSLoginResult dismisses it.
        ProgressDialog.showProgress(this)
        // checkLoginInput set password just above and confirmed it is non-empty, so this !! holds.
        sLoginViewModel.login(user, password!!).observe(this, sLoginObserver)
    }

    /**
     * Handles the older login response and stores it with sType "OAM". When the user has country
     * codes, it keeps the progress dialog up and looks up the first code, and the chain ends in
     * handleCountryDetail. Otherwise it opens MainActivity directly.
     */
    private fun handleLoginResult(activity: NewLoginActivity, result: ApiResult<*>) {
        if (result.isSuccess) {
            PreferenceUtil.sType = "OAM"
            LoginUtil.saveLoginResult(activity, result.data as LoginResultBean?)
            val countryCodes = (result.data as LoginResultBean?)?.user_info?.countryCodes
            if (countryCodes != null && !countryCodes.isEmpty()) {
                activity.countryViewModel.loadCountry(countryCodes[0]).observe(activity, activity.countryObserver)
            } else {
                ProgressDialog.dismissProgress()
                ARouter.getInstance().build("/app/activity/MainActivity").navigation()
                activity.finish()
            }
        } else {
            ProgressDialog.dismissProgress()
            CommonUtil.showErrorMsg(activity, result.msg, result.ecode)
        }
    }

    /**
     * Always saves the typed user name. The password is saved only when remember-password is
     * ticked; otherwise an empty string replaces any stored one, so initView later leaves the box
     * unticked.
     */
    private fun saveAccount() {
        PreferenceUtil.suserName = loginBinding.etUser.text.toString()
        if (loginBinding.cbPwd.isChecked) {
            PreferenceUtil.spwd = loginBinding.etPwd.text.toString()
        } else {
            PreferenceUtil.spwd = ""
        }
    }

    private fun handleForgetResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            result.data
        }
    }

    private fun createVerifyCodeDialog(): VerifyCodeDialogFragment {
        return VerifyCodeDialogFragment()
    }

    /**
     * Switches between the two panels. Passing 0 (login currently shown) shows the registration
     * panel, sets loginMode to 1 and points the privacy dialog at registration; any other value
     * restores the login panel. The link text and the prompt text swap to match.
     */
    fun switchMode(type: Int) {
        if (type == 0) {
            agreementPending = false
            loginMode = 1
            loginBinding.tvRegister.text = languageData?.gtM_loginNow
            loginBinding.tvNoAccount.text = languageData?.gtM_existingAccount
            loginBinding.clLogin.visibility = View.GONE
            loginBinding.clRegister.visibility = View.VISIBLE
        } else {
            agreementPending = true
            loginMode = 0
            loginBinding.tvRegister.text = languageData?.gtM_registerNow
            loginBinding.tvNoAccount.text = languageData?.gtM_noAccount
            loginBinding.clLogin.visibility = View.VISIBLE
            loginBinding.clRegister.visibility = View.GONE
        }
    }

    /**
     * Converts density-independent pixels using the display density; for example, 60dp at density
     * 2.75 gives 165px.
     */
    fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    /**
     * Receives the dial-code country picked in SCounActivity under request code 1000 and applies
     * its id, international code and flag image to the form.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            countryId = data?.getStringExtra("countryId")
            countryCode = data?.getStringExtra("internationalCode")
            val pic = data?.getStringExtra("countryFlag")
            LogUtil.logMessage("coun:$countryCode")
            loginBinding.tvCountryCode.text = countryCode
            Glide.with(loginBinding.ivCountry).load(pic).into(loginBinding.ivCountry)
        }
    }

    /**
     * Handles every click registered in initListener, branching on the view id.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tv_register) {
            switchMode(loginMode)
        } else if (id == R.id.btn_login) {
            account = loginBinding.etUser.text.toString()
            attemptLogin(account!!)
        } else if (id == R.id.ll_country_code) {
            // Uses the older startActivityForResult, so the answer arrives in onActivityResult
            // with request code 1000.
            startActivityForResult(Intent(this, SCounActivity::class.java), 1000)
        } else if (id == R.id.btn_register) {
            // Ignores repeated taps inside the FastClickUtils window, so a burst of taps sends one
            // registration request.
            if (FastClickUtils.isFastClick()) {
                return
            }
            registerAccount()
        } else if (id == R.id.tv_fp) {
            AppTrackEvent.instance.trackUserOperateTime()
            forgetLauncher.launch(Intent(this@NewLoginActivity, ForgetActivity::class.java))
        } else if (id == R.id.btn_get_code) {
            // After the phone check, the dial code is read back from the visible label, which
            // handleCountryList and onActivityResult keep in step with countryCode.
            phone = loginBinding.etRegisterUser.text.toString()
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(this@NewLoginActivity,  languageData?.gtM_pleaseEnterYourPhone ?: "")
                return
            }
            countryCode = loginBinding.tvCountryCode.text.toString()
            verifyCode()

        } else if (id == R.id.tvAgree) {
            loginBinding.cbAgree.isChecked = !loginBinding.cbAgree.isChecked
        } else if (id == R.id.ll_change_language) {
            ARouter.getInstance().build("/app/activity/SLanActivity").navigation()
        } else if (id == R.id.ll_country) {
            countryPickerLauncher.launch(Intent(this@NewLoginActivity, DomainNameListActivity::class.java))
        } else if (id == R.id.llRemeber) {
            loginBinding.cbPwd.isChecked = !loginBinding.cbPwd.isChecked
        } else if (id == R.id.img_eyes) {
            // Toggles only when the password field has text. TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            // shows the characters, and TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD
            // masks them again.
            if (loginBinding.etPwd.length() != 0) {
                if (isPasswordVisible) {
                    isPasswordVisible = !isPasswordVisible
                    loginBinding.imgEyes.setImageResource(com.galdarix.mainlib.R.drawable.ic_input_plaintext)
                    loginBinding.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    isPasswordVisible = !isPasswordVisible
                    loginBinding.imgEyes.setImageResource(com.galdarix.mainlib.R.drawable.ic_input_plaintext)
                    loginBinding.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
            }

        }
    }



    /**
     * Sets up the window, the binding and the ViewModels, then starts background loads: the
     * private key, the language bundles and, when no region domain is stored, a domain lookup by
     * device country. initView runs after the binding exists and starts the country-list load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        //设置沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(false)
            .navigationBarColor(com.galdarix.mainlib.R.color.trans00_black)
            .fitsSystemWindows(true)
            .init()
        loginBinding = LoginActivityNewLoginBinding.inflate(layoutInflater)
        setContentView(loginBinding.root)
        // login
        loginViewModel = ViewModelProvider.NewInstanceFactory().create(LoginViewModel::class.java)
        // Each NewInstanceFactory().create call constructs a new ViewModel directly instead of
        // taking one from this activity's ViewModelStore, so these instances are not kept across
        // recreation.
        sLoginViewModel = ViewModelProvider.NewInstanceFactory().create(
            SLoginViewModel::class.java)
        // load country
        countryViewModel = ViewModelProvider.NewInstanceFactory().create(CountryViewModel::class.java)

        countryCodeViewModel = ViewModelProvider.NewInstanceFactory().create(SCounViewModel::class.java)

        domainNameViewModel = ViewModelProvider.NewInstanceFactory().create(DomainNameViewModel::class.java)
        // load source
        sourceViewModel =
            ViewModelProvider.NewInstanceFactory().create(SourceViewModel::class.java)
        // load user info
        userInfoViewModel =
            ViewModelProvider.NewInstanceFactory().create(UserInfoViewModel2::class.java)
        getKeyViewModel =
            ViewModelProvider.NewInstanceFactory().create(GetKeyViewModel::class.java)

        registerGetCodeViewModel = ViewModelProvider.NewInstanceFactory().create(RegisterGetCodeViewModel::class.java)

        buryingPointViewModel = ViewModelProvider.NewInstanceFactory().create(BuryingPointViewModel::class.java)

        getKeyViewModel.loadPrivateKey().observe(this, getKeyObserver)

        // Set before the language result can arrive, since handleLanguageList matches bundles
        // against it.
        language = PreferenceUtil.localLan ?: "en"
        getKeyViewModel.loadResources().observe(this, languageObserver)

        // With a domain already stored, only its saved country name is shown here; the caption
        // text comes later from setDefaultText.
        if(TextUtils.isEmpty(PreferenceUtil.domainName)){//没有国家名称代表未经过区域选择
            val countryCode = DeviceUtils.getCountryCode(this)
            domainNameViewModel.checkDomainName(countryCode!!).observe(this, domainObserver)
        }  else
           loginBinding.tvSelectCountry.text  = PreferenceUtil.domainCountryName


        initView()
        initListener()

        PageManger.onTracePageEnd(this, "onCreate", true)

    }

    /**
     * Cancelling the countdown stops further ticks from writing to the button after the screen is
     * destroyed.
     */
    override fun onDestroy() {
        if (countDownTimer != null) countDownTimer!!.cancel()
        super.onDestroy()
    }

    /**
     * The language label prefers the stored language name, then the localised current-language
     * text, then "English".
     */
    protected override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        loginBinding.apply {
            // Runs on every resume, so the label reflects a language picked in SLanActivity after
            // returning.
            if(!TextUtils.isEmpty(PreferenceUtil.localLanName)){
                tvLanguageName.text = PreferenceUtil.localLanName
            } else
                tvLanguageName.text = languageData?.gtM_currentLanguage ?: "English"
        }

        LaunchManager.onTracePage(this, "page_onResume", false)

        PageManger.onTracePageEnd(this, "onResume", true)
    }

     /**
      * Applies the localised strings to every label and hint, then creates the privacy dialog from
      * the same agreement text. The dialog is shown at once only when no agreement has been
      * stored. Accepting it flips the agreement checkbox and resumes the pending login or
      * registration.
      */
     fun setDefaultText(languageData: LanguageDataBean?) {
        var builder: CharSequence? = null
        // If formatProtocol throws, the agreement is shown as plain text without links.
        try {
            builder = formatProtocol(languageData)
        } catch (e: Exception) {
            builder = languageData?.gtM_iHaveCheckedAgreedWith
        }

        loginBinding.apply {
            tvWelcome.text = languageData?.gtM_welcomeTo
            tvFp.text = languageData?.gtM_forgetPassword
            tvAgree.text = builder
            tvAgree.movementMethod = LinkMovementMethod.getInstance()
            tvAgree.highlightColor = resources.getColor(com.galdarix.mainlib.R.color.trans00_black)
            tvRemember.text = languageData?.gtM_rememberPassword
            btnLogin.text = languageData?.gtM_login
            etUser.hint = languageData?.gtM_accountphoneemail
            etPwd.hint = languageData?.gtM_password
            tvNoAccount.text = languageData?.gtM_noAccount
            tvRegister.text = languageData?.gtM_registerNow
            btnGetCode.text = languageData?.gtM_getCode
            btnRegister.text = languageData?.gtM_register
            etRegisterUser.hint = languageData?.gtM_phoneNumber
            etRegisterCode.hint = languageData?.gtM_pleaseEnter
            tvCountryContent.text = languageData?.gtM_currentCountryIs
        }
        // A new dialog is created on every call, so each language reload replaces the previous
        // instance and its listener.
        privacyPolicyDialog = DialogPrivacyPolicy()
        privacyPolicyDialog!!.showDialog(this, builder)
        if (null == PreferenceUtil.agreePrivacy || PreferenceUtil.agreePrivacy == false) //未同意隐私协议时
            privacyPolicyDialog?.show()
        privacyPolicyDialog!!.setClickListener(object : DialogPrivacyPolicy.OnClickListener {
            override fun click() {
                loginBinding.cbAgree.isChecked = !loginBinding.cbAgree.isChecked
                // On the first acceptance the agreement is saved. The pending action resumes only
                // when its required fields are filled; otherwise the listener returns without
                // resuming it.
                if (null == PreferenceUtil.agreePrivacy || PreferenceUtil.agreePrivacy == false) {
                    PreferenceUtil.agreePrivacy = true
                    if (agreementPending) {
                        account = loginBinding.etUser.text.toString()
                        password = loginBinding.etPwd.text.toString()
                        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                            return
                        }
                    } else {
                        phone = loginBinding.etRegisterUser.text.toString()
                        verifyCode = loginBinding.etRegisterCode.text.toString()
                        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)) {
                            return
                        }
                    }
                }
                // Resumes whichever action showed the dialog: agreementPending selects login when
                // true and registration when false.
                if (agreementPending) {
                    account = loginBinding.etUser.text.toString()
                    attemptLogin(account!!)
                } else {
                    registerAccount()
                }
            }

            override fun cancel() {
            }
        })
    }

    /**
     * Checks phone, verification code and the agreement box in that order; each failure shows
     * feedback and stops. An unticked box marks registration as the pending action and shows the
     * dialog. With a dial code present, it submits the dial code, phone and code through
     * requestCode, and handleRegisterResult handles the answer.
     */
    fun registerAccount() {
        phone = loginBinding.etRegisterUser.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, languageData?.gtM_pleaseEnterYourPhone)
            return
        }
        verifyCode = loginBinding.etRegisterCode.text.toString()
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(this, languageData?.gtM_enterVerificationCode)
            return
        }
        if (!loginBinding.cbAgree.isChecked) {
            agreementPending = false
            privacyPolicyDialog?.show()
            return
        }
        if (null == PreferenceUtil.agreePrivacy || PreferenceUtil.agreePrivacy == false) {
            PreferenceUtil.agreePrivacy = true
        }

        // countryCode comes from the list preselection, from SCounActivity, or from the label read
        // when a code was requested.
        if (!TextUtils.isEmpty(countryCode)) {
            registerGetCodeViewModel.requestCode(
                countryCode!!,
                phone!!,
                verifyCode!!
            ).observe(this, registerObserver)

        } else {
            ToastUtil.showToast(this, languageData?.gtM_pleaseSelectaCountry)
        }
    }

    /**
     * These lifecycle overrides only report page-timing events to the tracing hooks around the
     * superclass calls.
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
     * Opens the verification dialog for the current phone and dial code, flagged for sending and
     * for registration; missing values are passed as empty strings. When the dialog reports
     * success, the 60-second cooldown starts and focus moves to the code field.
     */
    private fun verifyCode() {
         verifyCodeDialogFragment.setVerifyCodeBean(
            RequestVerifyCodeBean(
                areaCode = countryCode ?: "",
                phone = phone ?: "",
                sendType = true,
                register = true,
            )
        ).setVerifyListener(object  : VerifyCodeDialogFragment.VerifyCodeListener{
            override fun onSuccess() {
                loginBinding.btnGetCode.requestFocus()
                countDownTime() //开始倒计时
                loginBinding.etRegisterCode.requestFocus()
            }

        }).showDialog(supportFragmentManager)
    }

    /**
     * Preselects a dial-code country from the list and skips null entries and entries without
     * shortCode. An entry whose lowercased shortCode equals the device country code is applied at
     * once. If countryCode is still empty after the loop, the remembered "cn" entry's values are
     * applied. Example: device "fr" with no "fr" entry leaves countryCode empty, so the "cn" code,
     * id and flag are used, or nulls if there is no such entry.
     */
    private fun handleCountryList(activity: NewLoginActivity, result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            val data = result.data ?: return
            val deviceCountry = DeviceUtils.getCountryCode(activity)
            var defaultCode: String? = null
            var defaultId: String? = null
            var defaultFlag: String? = null
            // If several entries match the device country, the last match overwrites the earlier
            // ones.
            for (bean in data as List<CountryListBean?>) {
                if (bean == null || TextUtils.isEmpty(bean.shortCode)) {
                    continue
                }
                if (deviceCountry == bean.shortCode.lowercase()) {
                    activity.countryId = bean.countryId
                    activity.countryCode = bean.internationalCode
                    activity.loginBinding.tvCountryCode.text = activity.countryCode
                    Glide.with(activity.loginBinding.ivCountry).load(bean.countryFlag).into(activity.loginBinding.ivCountry)
                }
                // fall back to China when the device country is not in the list
                if ("cn" == bean.shortCode.lowercase()) {
                    defaultCode = bean.internationalCode
                    defaultFlag = bean.countryFlag
                    defaultId = bean.countryId
                }
            }
            if (TextUtils.isEmpty(activity.countryCode)) {
                activity.countryCode = defaultCode
                activity.countryId = defaultId
                activity.loginBinding.tvCountryCode.text = activity.countryCode
                Glide.with(activity.loginBinding.ivCountry).load(defaultFlag).into(activity.loginBinding.ivCountry)
            }
        } else {
            CommonUtil.showErrorMsg(activity, result.msg, result.ecode)
        }
    }

    /**
     * First response of the current login chain, stored with sType "AAC". It saves the typed
     * credentials according to the remember setting, records the user id for preferences and
     * analytics, and requests the full profile. The progress dialog is dismissed before the
     * profile request, and with a null id the chain stops here without navigating.
     */
    private fun handleSLoginResult(activity: NewLoginActivity, result: ApiResult<*>) {
        if (result.isSuccess) {
            PreferenceUtil.sType = "AAC"
            SLoginUtil.saveSLoginResult(activity, result.data as SLoginResultBean?)
            (result.data as SLoginResultBean?)?.user_info?.defaultSalesOrgCode
            val userId = (result.data as SLoginResultBean?)?.user_info?.id
            (result.data as SLoginResultBean?)?.user_info?.username
            activity.saveAccount()
            ProgressDialog.dismissProgress()
            PreferenceUtil.suserId = userId
            AppTrackEvent.instance.setUserCode(userId)
            if (userId != null) {
                activity.userInfoViewModel.fetchUserInfo(userId.toLong(), "").observe(activity, activity.sUserInfoObserver)
            }
        } else {
            ProgressDialog.dismissProgress()
            CommonUtil.showErrorMsg(activity, result.msg, result.ecode)
        }
    }

    /**
     * Final step of login. It copies profile fields into preferences, joins the identity names
     * with commas, reports the login for tracking, then opens SMainActivity and finishes. Example:
     * identities "Sales" and "Admin" build "Sales,Admin," and the cut below leaves "Sales,Admin".
     */
    private fun handleSUserInfoResult(activity: NewLoginActivity, result: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            val data = result.data as SUserInfoNew?
            PreferenceUtil.sIdType = data?.idType
            PreferenceUtil.sfullname = data?.fullName
            PreferenceUtil.userId = data?.userId
            PreferenceUtil.suserLoginId = data?.username
            PreferenceUtil.saleCode = data?.salesOrgIdentityDto?.saleCode
            PreferenceUtil.avatar = data?.avatar
            var identityNames = ""
            // With no identity list, or an empty one, identityName is stored as an empty string.
            if (data?.salesOrgIdentityDto?.sysUserIdentityDtoList != null) {
                val identityList = data?.salesOrgIdentityDto?.sysUserIdentityDtoList!!
                if (identityList.size > 0) {
                    for (identity in identityList) {
                        identityNames = identityNames + identity.identityName + ","
                    }
                    // drop the trailing comma
                    if (identityNames.length > 0) {
                        identityNames = identityNames.substring(0, identityNames.length - 1)
                    }
                }
            }
            PreferenceUtil.identityName = identityNames
            AppTrackEvent.instance.trackEvent("Aovae0wP_015863")
            val json = GetJsonStringUtils.buildLogInfo(activity)
            // json is asserted non-null here. The report is observed on this activity, which
            // finishes two lines later.
            activity.buryingPointViewModel.reportBuryingPoint("GTM_Login", json!!).observe(activity, activity.buryingPointObserver)
            ARouter.getInstance().build("/app/activity/SMainActivity").navigation()
            activity.finish()
        } else {
            CommonUtil.showErrorMsg(activity, result.msg, result.ecode)
        }
    }


}
