/*
 * Collects a phone number and its country calling code, obtains an SMS verification code for it,
 * then submits the number and code and opens the password-setting screen on success. initViews
 * creates the view models, restores the phone argument and wires the text watchers, while request
 * loads the country list whose observer picks the default calling code for tvCn. The send-code
 * button validates input, copies the tvCn text into areaCode and shows the verify dialog, whose
 * success starts a 60-second countdown on the button. The submit button sends phone, areaCode and
 * code through captchaViewModel, and verifyObserver launches SetPwdActivity. areaCode is written
 * only by validateInput, so a submit uses the calling code from the last successful send-code
 * attempt.
 */
package com.galdarix.login.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.galdarix.baselib.utils.DeviceUtils
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.login.R
import com.galdarix.login.activity.staff.SCounActivity
import com.galdarix.login.activity.staff.SetPwdActivity
import com.galdarix.login.activity.viewmodel.staff.PCounViewModel
import com.galdarix.login.activity.viewmodel.staff.SCounViewModel
import com.galdarix.login.bean.CountryBean
import com.galdarix.login.bean.CountryListBean
import com.galdarix.login.databinding.LoginFragmentPhoneBinding
import com.galdarix.login.util.verify.RequestVerifyCodeBean
import com.galdarix.login.util.verify.VerifyCodeDialogFragment
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.module.viewmodel.staff.SCaptchaViewModel
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import java.util.Locale

class PhoneFragment : BaseFragment() {

    private lateinit var binding: LoginFragmentPhoneBinding
    /**
     * Starts as the "phone" argument; submitVerifyCode overwrites it with the typed number, which
     * verifyObserver forwards as "username".
     */
    private var phone: String = ""
    /**
     * Empty until validateInput succeeds, then a copy of the tvCn label text.
     */
    private var areaCode: String = ""
    /**
     * Starts as an empty string, so the fallback check in countryListObserver runs when no country
     * matched; once set, it keeps its value across later list loads.
     */
    private var internationalCode: String? = ""
    private var selectedCountryCode: String? = null
    private var countryName: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Captured at submit time and passed on to SetPwdActivity as the "captcha" extra.
     */
    private var verificationCode: String = ""
    private var countryList=ArrayList<Any>()
    /**
     * Nullable because it is read back from the arguments with a nullable cast.
     */
    private var fromSet: Boolean? = false
    private lateinit var captchaViewModel: SCaptchaViewModel
    private lateinit var countryCodeViewModel: SCounViewModel
    private lateinit var personCounViewModel: PCounViewModel
    private val tag = PhoneFragment::class.java.simpleName
    /**
     * Fields of the language bean may be null, so labels and hints read through it can be set to
     * null.
     */
    private val languageDataBean by lazy { getLanguage() }

    /**
     * Builds a new fragment rather than configuring this one; the two arguments are read back in
     * initViews, and the phone is only prefilled when fromSet is true.
     */
    fun newInstance(fromSet: Boolean, phone: String): PhoneFragment {
        val fragment = PhoneFragment()
        val args = Bundle()
        args.apply {
            putBoolean("fromSet", fromSet)
            putString("phone", phone)
        }
        fragment.arguments = args
        return fragment
    }

    /**
     * binding is lateinit and every other method touches it, so this must run before any of them.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginFragmentPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shows a progress dialog that countryListObserver dismisses on both success and failure;
     * countryCodeViewModel must already exist from initViews.
     */
    override fun request() {
        Log.e(getTag(), "request")
        ProgressDialog.showProgress(activity)
        countryCodeViewModel.loadCountryList().observe(this, countryListObserver)
    }

    /**
     * tvCn and txtPhone open the same country picker with request code 1000; its result arrives in
     * onActivityResult.
     */
    override fun initData() {
        binding.btnVerify.setOnClickListener(::onSendCodeClick)
        binding.tvNext.setOnClickListener(::onSubmitClick)
        binding.tvCn.setOnClickListener(::startCountryActivityForCode)
        binding.txtPhone.setOnClickListener(::startCountryActivityForFlag)
    }

    override fun initViews() {
        // NewInstanceFactory simply instantiates the class, so these view models are not kept in
        // the fragment's ViewModelStore and each initViews call makes new ones.
        personCounViewModel = ViewModelProvider.NewInstanceFactory().create(PCounViewModel::class.java)
        captchaViewModel = ViewModelProvider.NewInstanceFactory().create(SCaptchaViewModel::class.java)
        countryCodeViewModel = ViewModelProvider.NewInstanceFactory().create(SCounViewModel::class.java)

        binding.btnVerify.text = languageDataBean?.gtM_getCode
        binding.etPhone.hint = languageDataBean?.gtM_enterYourPhoneNumber
        binding.etVefy.hint = languageDataBean?.gtM_enterVerificationCode
        binding.tvNext.text = languageDataBean?.gtM_verify
        binding.niceSpinner.apply {
            textSize = 14f
            selectedIndex = 0
            setBackgroundResource(com.galdarix.mainlib.R.color.trans00_black)
        }
        // Both item listeners cast selectItem to CountryBean, so any other item type in the
        // spinner throws a ClassCastException.
        binding.niceSpinner.setOnItemClickListener(::selectCountryCode)
        // Wraps the shown label in parentheses, e.g. "44" becomes "(44)".
        binding.niceSpinner.setNiceSpinnerTextFormatter(::formatCountryLabel)
        binding.niceSpinner.setOnItemClickListener { position ->
            selectCountryCodeFromSpinner(position)
        }
        // A missing argument yields the text "null" from Kotlin's nullable toString, which is why
        // the check below compares against "null".
        phone = arguments?.get("phone").toString()
        fromSet = arguments?.get("fromSet") as Boolean?
        if (!TextUtils.isEmpty(phone) && fromSet == true && "null" != phone)
            binding.etPhone.setText(phone)
        else binding.etPhone.setText("")
        // Watchers only fire on later edits, so the initial state is set here; with both fields
        // empty tvNext starts disabled.
        updateButtonState(binding.etPhone.text.toString(), binding.etVefy.text.toString())
        // Each watcher reads both fields, so an edit to either one recomputes the submit button
        // state.
        binding.etVefy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                val phone = binding.etPhone.text.toString()
                val code = binding.etVefy.text.toString()
                updateButtonState(phone, code)
            }
        })
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                val phone: String = binding.etPhone.text.toString()
                val code = binding.etVefy.text.toString()
                updateButtonState(phone, code)
            }
        })
    }

    /**
     * Any OK result updates only the tvCn label and the flag image; the field internationalCode is
     * left as it was, and since validateInput reads tvCn, the picked code is what gets sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("countryName")
            val internationalCode = data?.getStringExtra("internationalCode")
            val countryFlag = data?.getStringExtra("countryFlag")
            LogUtil.logMessage("coun:$internationalCode")
            binding.tvCn.text = internationalCode
            Glide.with(binding.txtPhone).load(countryFlag).into(binding.txtPhone)

        }
    }

    /**
     * Stops the countdown so it does not keep ticking after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * Lazy, so one dialog instance is reused; each click replaces its bean and listener before
     * showing it.
     */
    private val verifyCodeDialog by lazy { createVerifyCodeDialog() }
    private fun createVerifyCodeDialog(): VerifyCodeDialogFragment {
        return VerifyCodeDialogFragment()
    }

    /**
     * validateInput must pass first because it stores areaCode, which the bean needs; the
     * countdown starts only when the dialog reports success.
     */
    private fun showVerifyCodeDialog() {
        if (!validateInput()) return
        val mobile = binding.etPhone.text.toString()
        val verifyCodeBean = RequestVerifyCodeBean(areaCode = areaCode, mobile, sendType = true)
        val verifyCodeListener = object : VerifyCodeDialogFragment.VerifyCodeListener {
            override fun onSuccess() {
                // 验证成功后的回调
                binding.etVefy.requestFocus()
                startCountdown()
            }
        }
        verifyCodeDialog
            .setVerifyCodeBean(verifyCodeBean)
            .setVerifyListener(verifyCodeListener)
            .showDialog(childFragmentManager)
    }

    /**
     * Same success handling as the dialog path: a toast with the server message, then focus on the
     * code field and the countdown.
     */
    private val sendCodeObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            ToastUtil.showToast(activity, it.msg)
            binding.etVefy.requestFocus()
            startCountdown()
        } else {
            CommonUtil.handleError(activity, it.msg, it.ecode)
        }
    }

    /**
     * Picks the default calling code in two passes that differ only in what they match: the stored
     * user's areaCode against internationalCode, or the device country code against the lowercased
     * shortCode.
     */
    private val countryListObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            if (it.data == null) return@Observer
            val user = AppDb.getInstance().sUserDao().getCurrentUser()
            var chinaInternationalCode: String? = null
            var chinaFlag: String? = null
            var chinaName: String? = null
            if (user != null) {
                val areaCode = AppDb.getInstance().sUserDao().getCurrentUser().areaCode
                // Null entries and entries with an empty shortCode are skipped, so they can be
                // neither the match nor the fallback.
                for (countryMobileBean in it.data as List<CountryListBean?>) {
                    if ((countryMobileBean == null)
                        || TextUtils.isEmpty(countryMobileBean.shortCode)
                    ) continue
                    // The loop does not break on a match, so if several entries match the last one
                    // wins, and the scan goes on to find the "cn" entry.
                    if (areaCode == countryMobileBean.internationalCode) {
                        internationalCode = countryMobileBean.internationalCode
                        countryName = countryMobileBean.localName
                        binding.tvCn.text = internationalCode
                        Glide.with(binding.txtPhone).load(countryMobileBean.countryFlag)
                            .into(binding.txtPhone)
                    }
                    val shortCode = countryMobileBean.shortCode
                    // Lowercasing with Locale.ROOT makes the "cn" check independent of the device
                    // locale, so "CN" and "cn" both match.
                    if ("cn" == shortCode.lowercase(Locale.ROOT)) {
                        chinaInternationalCode = countryMobileBean.internationalCode
                        chinaFlag = countryMobileBean.countryFlag
                        chinaName = countryMobileBean.localName
                    }
                }
            } else {
                val countryCode = DeviceUtils.getCountryCode(activity) // 获取国家code
                for (countryMobileBean in it.data as List<CountryListBean?>) {
                    if ((countryMobileBean == null)
                        || TextUtils.isEmpty(countryMobileBean.shortCode)
                    ) continue
                    // Only shortCode is lowercased; countryCode is compared as DeviceUtils returns
                    // it, so "gb" matches a shortCode of "GB".
                    if (countryCode == countryMobileBean.shortCode.lowercase(Locale.ROOT)) {
                        internationalCode = countryMobileBean.internationalCode
                        countryName = countryMobileBean.localName
                        binding.tvCn.text = internationalCode
                        Glide.with(binding.txtPhone).load(countryMobileBean.countryFlag).into(binding.txtPhone)
                    }
                    val shortCode = countryMobileBean.shortCode
                    if ("cn" == shortCode.lowercase(Locale.ROOT)) {
                        chinaInternationalCode = countryMobileBean.internationalCode
                        chinaFlag = countryMobileBean.countryFlag
                        chinaName = countryMobileBean.localName
                    }
                }
            }
            //Default china
            if (TextUtils.isEmpty(internationalCode)) {
                internationalCode = chinaInternationalCode
                countryName = chinaName
                binding.tvCn.text = internationalCode
                Glide.with(binding.txtPhone).load(chinaFlag).into(binding.txtPhone)
            }
        } else {
            CommonUtil.handleError(activity, it.msg, it.ecode)
        }
    }

    /**
     * Records the tap, then opens the verify dialog only if validation passes.
     */
    private fun onSendCodeClick(view: View) {
        AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0012", true)
        showVerifyCodeDialog()
    }

    private fun onSubmitClick(view: View) {
        submitVerifyCode()
    }

    private fun startCountryActivityForCode(view: View) {
        val intent = Intent(activity, SCounActivity::class.java)
        startActivityForResult(intent, 1000)
    }

    private fun startCountryActivityForFlag(view: View) {
        val intent = Intent(activity, SCounActivity::class.java)
        startActivityForResult(intent, 1000)
    }

    private fun selectCountryCode(position: Int) {
        selectedCountryCode = (binding.niceSpinner.selectItem as CountryBean).internationalCode
    }

    private fun formatCountryLabel(text: String): SpannableString {
        return SpannableString("($text)")
    }

    private fun selectCountryCodeFromSpinner(position: Int) {
        selectedCountryCode = (binding.niceSpinner.selectItem as CountryBean).internationalCode
    }

    /**
     * On success the password screen is started from the host activity with request code 11, so
     * its result goes to the activity rather than to this fragment; a null data yields the log_id
     * "null".
     */
    private val verifyObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val intent = Intent(activity, SetPwdActivity::class.java)
            intent.putExtra("username", phone)
            intent.putExtra("isPhone", true)
            intent.putExtra("fromSet", true)
            intent.putExtra("captcha", verificationCode)
            intent.putExtra("log_id", it.data.toString())
            activity?.startActivityForResult(intent, 11)
        } else {
            CommonUtil.handleError(activity, it.msg, it.ecode)
        }
    }

    /**
     * Only the code field is checked here; the phone is not validated again, and areaCode stays
     * empty if no send-code attempt has succeeded yet.
     */
    private fun submitVerifyCode() {
        phone = binding.etPhone.text.toString()
        verificationCode = binding.etVefy.text.toString()
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showToast(activity, languageDataBean?.gtM_enterVerificationCode)
            return
        }
        AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0013", true)
        ProgressDialog.showProgress(activity)
        val verifyCd = VerifyCd()
        verifyCd.areaCode = areaCode
        verifyCd.phone = phone
        verifyCd.verificationCode = verificationCode
        captchaViewModel.sendCaptcha(verifyCd).observe(this, verifyObserver)
    }

    /**
     * Both failures show the same phone-number prompt; on success it has the side effect of
     * storing the tvCn text in areaCode.
     */
    private fun validateInput(): Boolean {
        val phone = binding.etPhone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(activity, languageDataBean?.gtM_enterYourPhoneNumber)
            return false
        }
        val code = binding.tvCn.text.toString()
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(activity, languageDataBean?.gtM_enterYourPhoneNumber)
            return false
        }
        areaCode = code
        return true
    }

    /**
     * Enabled with the filled background only when both fields are non-empty; otherwise it is
     * disabled with the light outline background.
     */
    private fun updateButtonState(phone: String, code: String) {
        val isValid = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)
        binding.tvNext.isEnabled = isValid
        binding.tvNext.background = if (isValid) {
            resources.getDrawable(R.drawable.login_blue_btn_bg2)
        } else {
            resources.getDrawable(R.drawable.login_rrect_radius8dp_bluec2d4ff_bg)
        }
    }

    /**
     * Counts down 60 seconds in 1-second ticks; integer division means 59,400 ms left shows as
     * "59s". The button stays disabled until onFinish restores its label and re-enables it.
     */
    private fun startCountdown() {
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isAdded) {  // 确保 Fragment 已添加到 Activity
                    binding.btnVerify.text = "${(millisUntilFinished / 1000).toString()}s"
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    binding.btnVerify.isEnabled = true
                    binding.btnVerify.text = languageDataBean?.gtM_getCode
                    cancel()
                }
            }
        }.start()
        // Disabled after start() so the user cannot request another code during the countdown;
        // onFinish re-enables it.
        if (isAdded)
            binding.btnVerify.isEnabled = false
    }
}
