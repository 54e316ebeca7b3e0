/*
 * Runs an account-deletion screen that is guarded by an SMS code: the user confirms a phone number
 * and dial code, requests a code, submits it and confirms a dialog, and the account is then
 * deleted and the session wiped. request() loads the country list, and its observer fills tvCn and
 * the flag image. It first tries the stored user's area code, or the device country when no user
 * is stored, and otherwise falls back to the entry whose short code is "cn". The get-code button
 * runs validateInput(), which copies tvCn into areaCode, and then opens VerifyCodeDialogFragment;
 * a success there locks that button for 60 seconds. The next button sends the phone, areaCode and
 * code through SCaptchaViewModel, and only a successful answer opens the confirmation dialog that
 * leads to deleteAccount().
 */
package com.galdarix.smart.manufacture.module.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.galdarix.baselib.utils.DeviceUtils
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.login.R
import com.galdarix.login.activity.staff.SCounActivity
import com.galdarix.login.activity.viewmodel.staff.PCounViewModel
import com.galdarix.login.activity.viewmodel.staff.SCounViewModel
import com.galdarix.login.bean.CountryBean
import com.galdarix.login.bean.CountryListBean
import com.galdarix.login.databinding.LoginFragmentPhoneBinding
import com.galdarix.login.util.verify.RequestVerifyCodeBean
import com.galdarix.login.util.verify.VerifyCodeDialogFragment
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseActivityManager
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.db.bean.SLocalUserInfoBean
import com.galdarix.mainlib.module.viewmodel.staff.SCaptchaViewModel
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.NewDeleteAccountViewModel
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver
import java.util.Locale

class DelPhoneFragment : BaseFragment() {

    private lateinit var phoneCountryViewModel: PCounViewModel
    private lateinit var captchaViewModel: SCaptchaViewModel
    private lateinit var deleteAccountViewModel: NewDeleteAccountViewModel

    private lateinit var binding: LoginFragmentPhoneBinding
    private val className = DelPhoneFragment::class.java.simpleName
    private var items: ArrayList<Any> = java.util.ArrayList()
    private var countryCode: String? = null
    private var countryName: String? = null
    /**
     * Read from the arguments as Boolean?, so a missing flag stays null; only a true value lets
     * the passed phone prefill the field.
     */
    private var fromSet: Boolean? = false
    /**
     * Filled with toString() of the argument, so a missing "phone" becomes the text "null", which
     * initViews checks for.
     */
    private var phone: String = ""
    /**
     * Copied from tvCn by validateInput(); verifyCode() sends it as is, so it stays "" until a
     * code has been requested.
     */
    private var areaCode: String? = ""
    private var verificationCode: String = ""
    /**
     * Set by countryListObserver when an entry matches; while it is still empty after the scan,
     * the "cn" fallback is applied.
     */
    private var internationalCode: String? = ""

    private lateinit var countryCodeViewModel: SCounViewModel
    /**
     * Kept so that onDestroy can cancel a running countdown.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * May be null; every text is read with ?., so a null bean leaves hints and labels unset and
     * shows toasts with null text.
     */
    private val languageDataBean by lazy { getLanguage() }

    /**
     * One dialog instance, created on first use and reused for every code request.
     */
    private val verifyCodeDialog by lazy { VerifyCodeDialogFragment() }

    /**
     * A member function, so it needs an existing instance; it returns a new fragment whose
     * "fromSet" and "phone" arguments initViews reads back.
     */
    fun newInstance(fromSet: Boolean, phone: String): DelPhoneFragment {
        val delPhoneFragment = DelPhoneFragment()
        val bundle = Bundle()
        bundle.putBoolean("fromSet", fromSet)
        bundle.putString("phone", phone)
        delPhoneFragment.arguments = bundle
        return delPhoneFragment
    }

    /**
     * binding is lateinit, so any view access before this inflation throws
     * UninitializedPropertyAccessException.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginFragmentPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both the dial-code text and the flag image open SCounActivity with request code 1000; the
     * chosen country comes back through onActivityResult.
     */
    override fun initData() {
        with(binding) {
            btnVerify.setOnClickListener {
                // The event is tracked before validation, so it is recorded even when the input is
                // then rejected.
                AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0012", true)
                requestVerifyCode()
            }
            tvNext.setOnClickListener { verifyCode() }
            tvCn.setOnClickListener {
                startActivityForResult(Intent(activity, SCounActivity::class.java), 1000)
            }
            txtPhone.setOnClickListener {
                startActivityForResult(Intent(activity, SCounActivity::class.java), 1000)
            }
        }
    }

    override fun initViews() {
        // NewInstanceFactory builds plain new instances with no ViewModelStore, so these view
        // models are not kept across recreation of the fragment.
        phoneCountryViewModel = ViewModelProvider.NewInstanceFactory().create(PCounViewModel::class.java)
        captchaViewModel = ViewModelProvider.NewInstanceFactory().create(SCaptchaViewModel::class.java)
        deleteAccountViewModel = ViewModelProvider.NewInstanceFactory().create(NewDeleteAccountViewModel::class.java)
        countryCodeViewModel = ViewModelProvider.NewInstanceFactory().create(SCounViewModel::class.java)

        with(binding) {
            btnVerify.text = languageDataBean?.gtM_getCode
            etPhone.hint = languageDataBean?.gtM_enterYourPhoneNumber
            etVefy.hint = languageDataBean?.gtM_enterVerificationCode
            tvNext.text = languageDataBean?.gtM_verify

            niceSpinner.setTextSize(14F)
            niceSpinner.setSelectedIndex(0)
            niceSpinner.setBackgroundResource(com.galdarix.mainlib.R.color.trans00_black)
            // Casts the selected item to CountryBean and keeps its international code in
            // countryCode.
            niceSpinner.setOnItemClickListener { _ ->
                countryCode = (niceSpinner.selectItem as CountryBean).internationalCode
            }
            // Wraps each item's text in parentheses, so an item X is shown as "(X)".
            niceSpinner.setNiceSpinnerTextFormatter {
                val str = "(${it})"
                val msp = SpannableString(str)
                msp
            }
            //国家code
            niceSpinner.setOnItemClickListener { _ ->
                countryCode = (niceSpinner.selectItem as CountryBean).internationalCode
            }
        }

        phone = arguments?.get("phone").toString()
        fromSet = arguments?.get("fromSet") as Boolean?

        if (!TextUtils.isEmpty(phone) && fromSet == true && "null" != phone) {
            // Prefills only when the phone is non-empty, is not the literal "null" and fromSet is
            // true; otherwise the field is cleared.
            binding.etPhone.setText(phone)
        } else {
            binding.etPhone.setText("")
        }

        // Sets the initial enabled state of tvNext before the user types anything.
        updateSubmitButton(binding.etPhone.text.toString(), binding.etVefy.text.toString())

        // Both watchers re-read both fields after each edit, so the button reflects the pair
        // whichever field changed.
        binding.etVefy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun afterTextChanged(s: Editable) {
                LogUtil.logMessage("afterTextChanged")
                //涉及到button颜色的控制逻辑
                val phone = binding.etPhone.text.toString()
                val password = binding.etVefy.text.toString()
                updateSubmitButton(phone, password)
            }
        })
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun afterTextChanged(s: Editable) {
                LogUtil.logMessage("afterTextChanged")
                //涉及到button颜色的控制逻辑
                val phone = binding.etPhone.text.toString()
                val password = binding.etVefy.text.toString()
                updateSubmitButton(phone, password)
            }
        })
    }

    /**
     * Rejects an empty phone or an empty tvCn. On success it stores tvCn's text in areaCode, which
     * the later code check sends.
     */
    private fun validateInput(): Boolean {
        val txt = binding.etPhone.text.toString()
        if (TextUtils.isEmpty(txt)) {
            ToastUtil.showToast(activity, languageDataBean?.gtM_pleaseEnterYourPhone)
            return false
        }
        val code = binding.tvCn.text.toString()
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(activity, languageDataBean?.gtM_enterVerificationCode)
            return false
        }
        areaCode = code
        return true
    }

    /**
     * Only resultCode is checked, so any RESULT_OK result updates the view. The locals shadow the
     * fields of the same names, so only tvCn and the flag change; validateInput later reads the
     * code from tvCn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                val countryName = data?.getStringExtra("countryName")
                val internationalCode = data?.getStringExtra("internationalCode")
                val countryFlag = data?.getStringExtra("countryFlag")
                binding.tvCn.text = internationalCode
                Glide.with(binding.txtPhone).load(countryFlag).into(binding.txtPhone)

            }
        }
    }

    //启动计时器
    private fun startCountDown() {
        // Runs for 60000 ms with ticks every 1000 ms. The label shows whole seconds left by
        // integer division, for example 42500 ms left shows "42s".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The timer can outlive the view, so binding is touched only while the fragment is
                // added.
                if (isAdded) {
                    binding.btnVerify.text = "${millisUntilFinished / 1000}s"
                }
            }

            // Re-enables the button and restores its localized label once the 60 seconds have
            // passed.
            override fun onFinish() {
                if (isAdded) {
                    binding.btnVerify.isEnabled = true
                    binding.btnVerify.text = languageDataBean?.gtM_getCode
                    this.cancel()
                }
            }
        }
        countDownTimer?.start()
        // Disabled right after starting, so no new code can be requested until onFinish runs.
        if (isAdded) {
            binding.btnVerify.isEnabled = false
        }
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * On success, scans the list, applies the matching country to tvCn and the flag, and remembers
     * the "cn" entry as a fallback; on failure, it passes msg and ecode to handleApiError. A null
     * data leaves the view unchanged.
     */
    private val countryListObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            if (it.data == null) {
                return@Observer
            }
            val data = it.data!! as List<CountryListBean?>
            var defaultCountryCode: String? = null
            var defaultCountryIcon: String? = null
            // A stored user row decides the match source: with a user, entries are matched by the
            // user's area code, and without one, by the device country.
            val user: SLocalUserInfoBean? = AppDb.getInstance().sUserDao().currentUser
            if (user != null) {
                val code = AppDb.getInstance().sUserDao().currentUser.areaCode
                data.forEach { e ->
                    if (e != null && !TextUtils.isEmpty(e.shortCode)) {
                        // The loop never stops early, so when several entries match, the last one
                        // wins.
                        if (code == e.internationalCode) {
                            internationalCode = e.internationalCode
                            countryName = e.localName
                            binding.tvCn.text = internationalCode
                            Glide.with(binding.txtPhone).load(e.countryFlag).into(binding.txtPhone)
                        }
                        // The "cn" entry is recorded on every pass whether or not anything
                        // matched, for use when no match is found.
                        val currCode = e.shortCode.lowercase(Locale.ROOT)
                        if ("cn" == currCode) {
                            defaultCountryCode = e.internationalCode
                            defaultCountryIcon = e.countryFlag
                        }
                    }
                }
            } else {
                // Only the entry's shortCode is lowercased, so the device code must already be
                // lowercase to match.
                val deviceCode = DeviceUtils.getCountryCode(activity)
                data.forEach { e ->
                    if (e != null && !TextUtils.isEmpty(e.shortCode)) {
                        if (deviceCode == e.shortCode.lowercase(Locale.ROOT)) {
                            internationalCode = e.internationalCode
                            countryName = e.localName
                            binding.tvCn.text = internationalCode
                            Glide.with(binding.txtPhone).load(e.countryFlag).into(binding.txtPhone)
                        }
                        val currCode = e.shortCode.lowercase(Locale.ROOT)
                        if ("cn" == currCode) {
                            defaultCountryCode = e.internationalCode
                            defaultCountryIcon = e.countryFlag
                        }
                    }
                }
            }
            // Applied only when no entry matched. If the list had no "cn" entry either, tvCn is
            // set to null text.
            if (TextUtils.isEmpty(internationalCode)) {
                internationalCode = defaultCountryCode
                countryName = defaultCountryIcon
                binding.tvCn.text = internationalCode
                Glide.with(binding.txtPhone).load(countryName).into(binding.txtPhone)
            }
        } else {
            CommonUtil.handleApiError(activity, it.msg, it.ecode)
        }
    }

    /**
     * On success, shows the server message, moves focus to the code field and starts the 60-second
     * lockout.
     */
    private val sendCodeObserver = Observer<ApiResult<*>>() {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            ToastUtil.showToast(activity, it.msg)
            binding.etVefy.requestFocus()
            startCountDown()
        } else {
            CommonUtil.handleApiError(activity, it.msg, it.ecode)
        }
    }

    /**
     * A passed code check opens the confirmation dialog on the host activity; when the fragment
     * has no activity, nothing is shown.
     */
    private val showDeleteDialogObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            activity?.dlg()
        } else {
            CommonUtil.handleApiError(activity, it.msg, it.ecode)
        }
    }

    /**
     * Builds a two-part tips text. scIndex and ecIndex enclose exactly the second tip, placed
     * after the newline, so the red span covers only that part.
     */
    private fun FragmentActivity.dlg() {
        val content = StringBuilder()
        content.append(this@DelPhoneFragment.resources.getString(R.string.txt_delete_account_tips1))
        content.append("\n")
        val scIndex = content.length
        content.append(this@DelPhoneFragment.resources.getString(R.string.txt_delete_account_tips2))
        val ecIndex = content.length

        val spannableStringBuilder = SpannableStringBuilder(content)
        spannableStringBuilder.setSpan(
                ForegroundColorSpan(this@DelPhoneFragment.resources.getColor(com.galdarix.mainlib.R.color.red_eb4141)),
                scIndex,
                ecIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Shows the localized question. The dialog cannot be cancelled by back or an outside
        // touch, so only its buttons close it, and only a confirmation calls deleteAccount().
        DialogDriver(this, "${languageDataBean?.gtM_doYouReallyWantTo}", true) { hasConfirmed ->
            if (hasConfirmed) deleteAccount()
        }.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * On success, finishes all tracked activities and opens the login screen with
     * FLAG_ACTIVITY_CLEAR_TASK. It then blanks the token, name and login id preferences, deletes
     * the stored user row and finishes this activity. Success and failure are both tracked under
     * the same event id.
     */
    private val deleteResultObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            ToastUtil.showToast(activity, languageDataBean?.gtM_deleteSuccess)
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0011", true)
            //清除activity
            BaseActivityManager.getInstance().finishAll()
            //注销
            ARouter.getInstance().build("/login/activity/NewLoginActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
            //清除Pref
            PreferenceUtil.suserToken = ""
            PreferenceUtil.sfullname = ""
            PreferenceUtil.suserLoginId = ""
            //清除数据库信息
            AppDb.getInstance().sUserDao().deleteUser()
            //退出程序
            activity?.finish()
        } else {
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0011", false)
            CommonUtil.handleApiError(activity, it.msg, it.ecode)
        }
    }

    /**
     * Shows the progress dialog and observes the country list with the fragment as lifecycle
     * owner; countryListObserver dismisses the dialog first.
     */
    override fun request() {
        Log.e(tag, "request")
        ProgressDialog.showProgress(activity)
        countryCodeViewModel.loadCountryList().observe(this, countryListObserver)
    }

    /**
     * Stops at validateInput() so that areaCode is set before the request. The dialog receives the
     * area code (or "" when null) and the phone, and its onSuccess starts the same lockout as
     * sendCodeObserver.
     */
    private fun requestVerifyCode() {
        if (!validateInput()) return
        val phone = binding.etPhone.text.toString()
        verifyCodeDialog
                .setVerifyCodeBean(
                        RequestVerifyCodeBean(
                                areaCode ?: "", phone, sendType = true
                        )
                )
                .setVerifyListener(object : VerifyCodeDialogFragment.VerifyCodeListener {
                    override fun onSuccess() {
                        //发送验证码成功后
                        binding.etVefy.requestFocus()
                        startCountDown()
                    }
                })
                .showDialog(childFragmentManager)
    }

    /**
     * Checks only that the code is non-empty; the phone and areaCode are not re-validated, so
     * areaCode is whatever validateInput last stored.
     */
    private fun verifyCode() {
        val phone = binding.etPhone.text.toString()
        verificationCode = binding.etVefy.text.toString()
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showToast(activity, languageDataBean?.gtM_enterVerificationCode)
            return
        }
        ProgressDialog.showProgress(activity)

        // Inside apply, unqualified areaCode and verificationCode resolve to the VerifyCd
        // properties, which is why the fragment's values are read through this@DelPhoneFragment.
        val bean = VerifyCd().apply {
            areaCode = this@DelPhoneFragment.areaCode
            this.phone = phone
            verificationCode = this@DelPhoneFragment.verificationCode
        }
        captchaViewModel.sendCaptcha(bean).observe(this, showDeleteDialogObserver)
    }

    /**
     * Reached from the confirmation dialog. It shows progress, and deleteResultObserver dismisses
     * it and handles the outcome.
     */
    fun deleteAccount() {
        ProgressDialog.showProgress(activity)
        deleteAccountViewModel.deleteAccount().observe(this, deleteResultObserver)
    }

    /**
     * Enables tvNext only when both strings are non-empty. For example, phone "123" with an empty
     * code leaves the button disabled with the pale background.
     */
    private fun updateSubmitButton(etPhone: String, etPassword: String) {
        if (TextUtils.isEmpty(etPhone) || TextUtils.isEmpty(etPassword)) {
            binding.tvNext.isEnabled = false
            binding.tvNext.setBackgroundDrawable(resources.getDrawable(R.drawable.login_rrect_radius8dp_bluec2d4ff_bg))
        } else {
            binding.tvNext.isEnabled = true
            binding.tvNext.setBackgroundDrawable(resources.getDrawable(R.drawable.login_blue_btn_bg2))
        }
    }
}
