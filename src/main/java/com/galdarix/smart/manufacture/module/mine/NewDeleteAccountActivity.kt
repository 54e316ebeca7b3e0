/*
 * Lets a user delete their account, with checks in this order: load country codes into a spinner,
 * send an SMS captcha to the entered phone number prefixed with the chosen code, verify that
 * captcha, confirm in a dialog, then call the delete request and go to login. The fields
 * phoneNumber, countryCode and captchaCode carry state between these steps. Each network call
 * shows a progress dialog and returns LiveData, and the matching observer dismisses the progress
 * and branches on ApiResult.isSuccess.
 */
package com.galdarix.smart.manufacture.module.mine

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.activity.viewmodel.CountryViewModel
import com.galdarix.login.bean.CountryBean
import com.galdarix.mainlib.app.language.LanguageType
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.helper.AutoFillCaptchaHelper
import com.galdarix.mainlib.helper.CountHelper
import com.galdarix.mainlib.module.viewmodel.CaptchaViewModel
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivityDeleteAccountNewBinding
import com.galdarix.smart.manufacture.dialog.DeleteAccountDialog
import com.galdarix.smart.manufacture.module.mine.viewmodel.DeleteAccountViewModel
import com.galdarix.smart.manufacture.utils.AppUtil
import com.umeng.pagesdk.PageManger

/**
 * 注销账号
 */
class NewDeleteAccountActivity : BaseToolbarActivity(), View.OnClickListener {
    companion object

    /**
     * Holds the country code followed by the number once checkPhone succeeds. For example, with
     * countryCode "1", input " 5551234 " and no formatting branch, the field shows "5551234" and
     * this holds "15551234".
     */
    private var phoneNumber: String? = null
    /**
     * Set to the first valid country after loading and to the spinner choice later. It stays null
     * if the load fails or finds no valid country, so orEmpty adds no prefix.
     */
    private var countryCode: String? = null
    /**
     * Set only in verifyCode. deleteAccount reads it with !!, so it relies on the dialog being
     * reached only after verifyCode has stored it.
     */
    private var captchaCode: String? = null

    private lateinit var binding: ActivityDeleteAccountNewBinding
    private lateinit var countHelper: CountHelper
    private lateinit var autoFillCaptchaHelper: AutoFillCaptchaHelper
    private lateinit var captchaViewModel: CaptchaViewModel
    private lateinit var countryViewModel: CountryViewModel
    private lateinit var deleteAccountViewModel: DeleteAccountViewModel

    /**
     * checkPhone fills phoneNumber before the call, which is why the !! on the next lines cannot
     * see null.
     */
    private fun sendCaptcha() {
        if (!checkPhone()) {
            return
        }
        ProgressDialog.showProgress(this)
        captchaViewModel.getResetPwdCode(phoneNumber!!).observe(this, sendCaptchaObserver)
    }

    private fun checkPhone(): Boolean {
        // The formatting branch depends only on countryCode, so changing the spinner changes how
        // the same input is cleaned.
        phoneNumber = if (LanguageType.isVietnamOrMalaysiaOrIndonesiaOrPhilippinesNumber(countryCode)) {
            CommonUtil.formatPhoneNumber(binding.etPhone.text.toString().trim())
        } else {
            binding.etPhone.text.toString().trim()
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToastResId(this, R.string.phone_is_null)
            return false
        }
        // Writes the cleaned number back to the field before the prefix is added, so the field
        // never shows the country code.
        binding.etPhone.setText(phoneNumber)
        phoneNumber = countryCode.orEmpty() + phoneNumber
        return true
    }

    /**
     * On success, moves focus to the captcha field, asks for SMS consent so the code can be filled
     * in, and starts a 60-second countdown on the get-code button.
     */
    private val sendCaptchaObserver = Observer<ApiResult<*>> { result ->
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            ToastUtil.showToast(this, result.msg)
            binding.etCaptcha.requestFocus()
            autoFillCaptchaHelper.requestSmsConsent()
            countHelper.startCountdown(
                60L,
                binding.btnGetCode,
                "3",
                R.string.txt_get_code
            )
        } else {
            CommonUtil.showErrorMsg(this, result.msg, result.ecode)
        }
    }

    private fun initView() {
        binding.niceSpinner.setTextSize(14f)
        binding.niceSpinner.selectedIndex = 0
        binding.niceSpinner.setBackgroundResource(R.color.trans00_black)
        // Ignores the index and reads selectItem, which is cast to CountryBean because
        // attachDataSource received CountryBean items.
        binding.niceSpinner.setOnItemClickListener { i: Int ->
            countryCode =
                (binding.niceSpinner.selectItem as CountryBean).internationalCode
        }
        // Shows each item inside parentheses, for example "x" becomes "(x)".
        binding.niceSpinner.setNiceSpinnerTextFormatter { item: String? ->
            SpannableString(
                "($item)"
            )
        }
        binding.ivBack.setOnClickListener(this)
        binding.btnGetCode.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    private fun request() {
        countryViewModel.loadCountries().observe(this, countryListObserver)
    }

    private val countryListObserver: Observer<ApiResult<*>> = Observer { result ->
        ProgressDialog.dismissProgress()

        if (result.isSuccess) {
            // Null data returns early and leaves the spinner and countryCode as they were.
            if (result.data == null)
                return@Observer
            val countries = ArrayList<CountryBean>()

            // Unchecked cast of the payload. Null beans and beans without an international code
            // are skipped, so the spinner and countryCode only ever get usable codes.
            for (bean in (result.data!! as List<CountryBean?>)) {
                if (bean == null ) {
                    continue
                }
                if (TextUtils.isEmpty(bean.internationalCode)) {
                    continue
                }
                countries.add(bean)
            }
            // The first kept country becomes the default, which matches selectedIndex 0 set in
            // initView.
            if (countries.isNotEmpty()) {
                countryCode = countries[0].internationalCode
            }
            binding.niceSpinner.visibility = View.VISIBLE
            binding.niceSpinner.attachDataSource(countries)

        } else {
            // On failure the spinner is hidden and countryCode keeps its value, which is null if
            // no load has succeeded.
            binding.niceSpinner.visibility = View.GONE
        }
    }

    private fun showDialog() {


        // begin is taken after tips1 and its newline, so only tips2 is red. If tips1 has 10
        // characters, begin is 11 and end is 11 plus the length of tips2.
        var content = StringBuilder()
        content.append(resources.getString(R.string.txt_delete_account_tips1)).append("\n")
        val begin = content.length
        content.append(resources.getString(R.string.txt_delete_account_tips2))
        val end = content.length

        val style = SpannableStringBuilder(content)
        style.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.red_eb4141)),
            begin, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Confirm starts the delete request. Cancel only closes the dialog, and the verified
        // captcha stays stored.
        DeleteAccountDialog.show(supportFragmentManager,
            resources.getString(R.string.txt_delete_account),
            style,
            object : DeleteAccountDialog.OnBtnClickListener {
                override fun onConfirmClick() {
                    deleteAccount()
                }

                override fun onCancelClick() {
                }
            }
        )
    }

    private fun verifyCode() {
        // checkPhone runs only when phoneNumber is still empty, so a number stored by sendCaptcha
        // is reused even if the field was edited afterwards.
        if (TextUtils.isEmpty(phoneNumber)) {
            if (!checkPhone()) {
                return
            }
        }
        // The captcha is taken as typed, without trimming.
        captchaCode = binding.etCaptcha.text.toString()
        if (TextUtils.isEmpty(captchaCode)) {
            ToastUtil.showToastResId(this, R.string.toast_captcha_null)
            return
        }
        ProgressDialog.showProgress(this)
        // Sends the prefixed number with the captcha. Only success opens the confirmation dialog.
        captchaViewModel.savePhone(phoneNumber!!, captchaCode!!).observe(this, verifyCodeObserver)
    }

    private val verifyCodeObserver: Observer<ApiResult<*>> = Observer { result ->
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            showDialog()
        }else {
            CommonUtil.showErrorMsg(this, result.msg, result.ecode)
        }
    }

    /**
     * Public because the dialog listener calls it.
     */
    fun deleteAccount() {
        ProgressDialog.showProgress(this)
        deleteAccountViewModel.deleteAccount(captchaCode!!)
            .observe(this, deleteAccountObserver)
    }

    /**
     * On success, shows a toast, calls logout, clears the task stack, then opens login.
     */
    private val deleteAccountObserver: Observer<ApiResult<*>> = Observer { result ->
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            ToastUtil.showToastResId(this, R.string.txt_delete_account_success)
            AppUtil.logout(this)
            clearTask()
            AppUtil.navigateToLogin()
        } else {
            CommonUtil.showErrorMsg(this, result.msg, result.ecode)
        }
    }

    /**
     * Sends each click to a step by view id. Other ids are ignored.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_back) {
            finish()
        } else if (id == R.id.btn_get_code) { //获取验证码
            sendCaptcha()
        } else if (id == R.id.btn_confirm) {
            verifyCode()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)

        // The binding must exist before initView, the helpers and the listeners use it.
        binding = ActivityDeleteAccountNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this)
            .statusBarColor(R.color.color_F5F5F5)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        hideTitleBar(true)
        // Creates the ViewModels directly through NewInstanceFactory.create rather than through a
        // ViewModelProvider store.
        captchaViewModel = ViewModelProvider.NewInstanceFactory()
            .create(CaptchaViewModel::class.java)
        countryViewModel = ViewModelProvider.NewInstanceFactory().create(CountryViewModel::class.java)
        deleteAccountViewModel = ViewModelProvider.NewInstanceFactory().create(DeleteAccountViewModel::class.java)
        autoFillCaptchaHelper = AutoFillCaptchaHelper(this)
        // An SMS code caught by the helper is written straight into the captcha field.
        autoFillCaptchaHelper.setOnMsgReceiveListener(object : AutoFillCaptchaHelper.OnMsgReceiveListener {
            override fun onMsgReceive(captcha: String?) {
                binding.etCaptcha.setText(captcha)
            }
        })
        countHelper = CountHelper()
        // Uses the same button and label arguments as startCountdown, so a countdown that is
        // resumed looks the same as one that was started.
        countHelper.resumeCountdown(
            binding.btnGetCode,
            "3",
            R.string.txt_get_code
        )
        initView()
        // Runs after initView so the spinner is configured before the country list is attached.
        request()

        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the helpers created in onCreate. The countdown is cancelled and the SMS
        // receiver released when the screen is destroyed.
        countHelper.cancelCountdown()
        autoFillCaptchaHelper.unregister()
    }

    override fun onPause() {
        // Page tracing wraps the super call with begin and end markers, the same pattern used in
        // onCreate, onStart and onResume.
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
        // Only the launch trace is recorded here, before super.onStop.
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
