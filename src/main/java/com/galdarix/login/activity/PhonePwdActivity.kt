/*
 * Walks the user through a phone-number check for changing a password: it loads country dial codes
 * into a spinner, sends an SMS code to the entered number, verifies that code, fetches account
 * info, then opens ForgetPwdActivity. Control passes through the observers in order:
 * countryObserver sets the default dial code, captchaObserver starts the resend countdown,
 * verifyCaptchaObserver triggers loadUserInfo, and phonePwdObserver launches the reset screen. The
 * phone and captcha fields are set by checkPhone and submit and read later by the observers. Each
 * request shows the progress dialog, and an observer dismisses it.
 */
package com.galdarix.login.activity

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.R
import com.galdarix.login.activity.viewmodel.CountryViewModel
import com.galdarix.login.activity.viewmodel.PhonePwdViewModel
import com.galdarix.login.bean.CountryBean
import com.galdarix.login.bean.ResetPwdUserInfoBean
import com.galdarix.login.databinding.LoginActivityPhonepwdBinding
import com.galdarix.mainlib.app.language.LanguageType
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.helper.AutoFillCaptchaHelper
import com.galdarix.mainlib.helper.CountHelper
import com.galdarix.mainlib.module.viewmodel.CaptchaViewModel
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.umeng.pagesdk.PageManger

/**
 * 手机号密码修改
 */
@Deprecated("手机号修改密码")
class PhonePwdActivity : BaseToolbarActivity(){
  private lateinit var phonePwdViewModel: PhonePwdViewModel
  private lateinit var captchaViewModel: CaptchaViewModel
  private lateinit var countryViewModel: CountryViewModel
  private var countHelper: CountHelper? = null
  private lateinit var activityPhonepwdBinding: LoginActivityPhonepwdBinding

  /**
   * Starts empty, so a number checked before the countries load or an item is picked gets no
   * dial-code prefix.
   */
  private var countryCode: String? = ""
  /**
   * Holds the dial code plus the cleaned number once checkPhone succeeds; after that, submit uses
   * this value without reading the input field again.
   */
  private var phone: String? = null
  private var captcha: String? = null

  private lateinit var autoFillCaptchaHelper: AutoFillCaptchaHelper

  override fun onCreate(savedInstanceState: Bundle?) {
    LaunchManager.onTracePage(this, "page_onCreate", true)
    PageManger.onTracePageBegin(this, "onCreate", true)
    super.onCreate(savedInstanceState)
    activityPhonepwdBinding = LoginActivityPhonepwdBinding.inflate(layoutInflater)
    setContentView(activityPhonepwdBinding.root)
    setTitle(R.string.login_title_change_password)
    ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(com.galdarix.mainlib.R.color.color_blue0).navigationBarColor(com.galdarix.mainlib.R.color.color_F5F5F5).autoDarkModeEnable(true).navigationBarDarkIcon(true).init()

    // Each view model comes straight from NewInstanceFactory, so it is a new instance that is not
    // kept in the activity's ViewModelStore.
    captchaViewModel = ViewModelProvider.NewInstanceFactory().create(CaptchaViewModel::class.java)
    countryViewModel = ViewModelProvider.NewInstanceFactory().create(CountryViewModel::class.java)
    phonePwdViewModel = ViewModelProvider.NewInstanceFactory().create(PhonePwdViewModel::class.java)

    countHelper = CountHelper()
    autoFillCaptchaHelper = AutoFillCaptchaHelper(this)
    // An SMS caught by the consent flow fills the code field directly.
    autoFillCaptchaHelper.setOnMsgReceiveListener(object : AutoFillCaptchaHelper.OnMsgReceiveListener {
      override fun onMsgReceive(captcha: String?) {
        activityPhonepwdBinding.etVefy.setText(captcha)
      }
    })

    initView()
    request()

    PageManger.onTracePageEnd(this, "onCreate", true)
  }

  override fun onDestroy() {
    super.onDestroy()
    // countHelper is assigned in onCreate before anything else uses it, so the !! holds here.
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

  private fun initView() {
    with(activityPhonepwdBinding) {
      niceSpinner.textSize = 14f
      niceSpinner.setSelectedIndex(0)
      niceSpinner.setBackgroundResource(com.galdarix.mainlib.R.color.trans00_black)
      // Resumes a countdown on btnVerify that may still be running, under the same "2" key that
      // captchaObserver passes to startCountdown.
      countHelper!!.resumeCountdown(btnVerify, "2", R.string.login_txt_get_code)
      niceSpinner.setNiceSpinnerTextFormatter { text-> formatCountryCode(text) }
      // Picking an item replaces the default dial code that countryObserver set.
      niceSpinner.setOnItemClickListener { position ->
        countryCode = (niceSpinner.selectItem as CountryBean).internationalCode
      }
      activityPhonepwdBinding.btnVerify.setOnClickListener { getCaptcha() }
      btnNext.setOnClickListener {
        submit()
      }
    }
  }

  private fun request() {
    ProgressDialog.showProgress(this)
    // countryObserver dismisses the dialog whether the load succeeds or fails.
    countryViewModel.loadCountries().observe(this, countryObserver)
  }

  private fun getCaptcha(){
    if (!checkPhone()) return

    ProgressDialog.showProgress(this)
    captchaViewModel.getResetPwdCode(phone!!).observe(this, captchaObserver)
  }

  /**
   * 验证号码合法性
   */
  private fun checkPhone(): Boolean {
    // Example: countryCode "1" and input " 5550100 " leaves the field showing "5550100" and sets
    // phone to "15550100". For the countries that LanguageType checks, the trimmed text is also
    // passed through normalizePhone.
    phone = if (LanguageType.isVietnamOrMalaysiaOrIndonesiaOrPhilippinesNumber(countryCode)) CommonUtil.normalizePhone(activityPhonepwdBinding.etPhone.text.toString().trim()) else activityPhonepwdBinding.etPhone.text.toString().trim()

    if (TextUtils.isEmpty(phone)) {
      ToastUtil.showToastResId(this, R.string.login_phone_is_null)
      return false
    } else {
      // The cleaned number goes back into the field before the prefix is added, so the field never
      // shows the dial code.
      activityPhonepwdBinding.etPhone.setText(phone)
      phone = countryCode + phone
    }
    return true
  }

  /**
   * 校验短信验证码
   */
  private fun submit() {
    // checkPhone runs only when no number was stored by an earlier getCaptcha call.
    if (TextUtils.isEmpty(phone) && !checkPhone()) return

    captcha = activityPhonepwdBinding.etVefy.text.toString()
    if (TextUtils.isEmpty(captcha)) {
      ToastUtil.showToastResId(this, R.string.login_toast_captcha_null)
      return
    }
    ProgressDialog.showProgress(this)
    // The dialog stays open on success. verifyCaptchaObserver keeps it showing until the user info
    // returns.
    captchaViewModel.savePhone(phone!!, captcha!!).observe(this, verifyCaptchaObserver)
  }

  /**
   * Only adds parentheses, so "86" is shown as "(86)". No spans are attached.
   */
  private fun formatCountryCode(text: String): SpannableString {
    val sTxt = "($text)"
    val ssTxt = SpannableString(sTxt)
    return ssTxt
  }

  private val captchaObserver = Observer<ApiResult<*>> { result ->
    ProgressDialog.dismissProgress()
    if (result.isSuccess) {
      ToastUtil.showToast(this, result.msg)
      activityPhonepwdBinding.etVefy.requestFocus()
      autoFillCaptchaHelper.requestSmsConsent()
      // The button stays in countdown for 60 seconds after a code is sent successfully.
      countHelper!!.startCountdown(60,activityPhonepwdBinding.btnVerify, "2", R.string.login_txt_get_code)
    }else{
      CommonUtil.showError(this, result.msg, result.ecode)
    }
  }

  private val verifyCaptchaObserver = Observer<ApiResult<*>>{ result->
    if (result.isSuccess){
      // No dismiss here. phonePwdObserver closes the dialog after the user info request.
      phonePwdViewModel.loadUserInfo(phone).observe(this, phonePwdObserver)
    }else{
      ProgressDialog.dismissProgress()
      CommonUtil.showError(this, result.msg, result.ecode)
    }
  }

  /**
   * 国家区号列表请求结果
   */
  private val countryObserver = Observer<ApiResult<*>> { result ->
    ProgressDialog.dismissProgress()
    if (result.isSuccess) {
      // When the data is null, the spinner keeps its current visibility and contents.
      result.data ?: return@Observer
      val listC = ArrayList<CountryBean>()
      // Unchecked cast. Null entries and entries with an empty code are dropped.
      for (`object` in result.data!! as List<CountryBean?>) {
        if (null == `object` || TextUtils.isEmpty(`object`.internationalCode)) {
          continue
        }
        listC.add(`object`)
      }
      // When no entry is usable, countryCode keeps its earlier value.
      if (!listC.isEmpty()) countryCode = listC[0].internationalCode
      activityPhonepwdBinding.niceSpinner.visibility = View.VISIBLE
      activityPhonepwdBinding.niceSpinner.attachDataSource(listC)
    } else {
      // After a failed load, countryCode stays empty unless it was already set, so numbers are
      // sent without a prefix.
      activityPhonepwdBinding.niceSpinner.visibility = View.GONE
    }
  }

  /**
   * 获取重置密码所需用户信息的结果
   */
  private val phonePwdObserver = Observer<ApiResult<*>> { result ->
    ProgressDialog.dismissProgress()
    if (result.isSuccess) {
      // When the response has no data, username is null and the reset screen still opens.
      val username = if (result.data != null) (result.data!! as ResetPwdUserInfoBean).username else null
      // Passes the stored prefixed phone, the verified code and the username to the reset screen.
      forgetPwdLauncher.launch(ForgetPwdActivity.createIntent(this, phone, captcha, username))
    } else {
      CommonUtil.showError(this, result.msg, result.ecode)
    }
  }

  /**
   * 重置密码页面返回结果后的操作
   */
  private val forgetPwdLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
      setResult(Activity.RESULT_OK, result.data)
      finish()
  }

  /**
   * Empty. It declares no members.
   */
  companion object

}
