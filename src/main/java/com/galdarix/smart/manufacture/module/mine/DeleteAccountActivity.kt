/*
 * Deletes the user's account after the user verifies a phone number by SMS code. onCreate creates
 * three view models directly from the factory rather than through a ViewModelProvider store, so
 * each onCreate gets fresh instances; it then wires SMS auto-fill and the button countdown and
 * loads the country list that fills the dialing-code spinner. The get-code button runs checkPhone,
 * which stores the country code plus the entered number in phoneNumber, and then requests a code.
 * The confirm button verifies that number and code; on success a dialog is shown, and confirming
 * it calls deleteAccount, which logs out and returns to login. Each request shows a progress
 * dialog, and its observer dismisses it before handling the result.
 */
package com.galdarix.smart.manufacture.module.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.galdarix.smart.manufacture.databinding.ActivityDeleteAccountBinding
import com.galdarix.smart.manufacture.dialog.DeleteAccountDialog
import com.galdarix.smart.manufacture.module.mine.viewmodel.DeleteAccountViewModel
import com.galdarix.smart.manufacture.utils.AppUtil
import com.umeng.pagesdk.PageManger

/**
 * 删除账号
 */
class DeleteAccountActivity : BaseToolbarActivity(), View.OnClickListener {

    private lateinit var binding: ActivityDeleteAccountBinding

    private lateinit var captchaViewModel: CaptchaViewModel

    private lateinit var countryViewModel: CountryViewModel

    private lateinit var autoFillCaptchaHelper: AutoFillCaptchaHelper

    /**
     * Set to the first usable country when the list loads and updated on each spinner click; while
     * it is null, checkPhone adds no prefix.
     */
    private var countryCode: String? = null

    private lateinit var countHelper: CountHelper

    /**
     * Holds the prefixed number after checkPhone; verifyCode reuses it when it is not empty, so
     * edits to the phone field made after a code was requested are not read again.
     */
    private var phoneNumber: String? = null
    /**
     * Read in verifyCode and used again by deleteAccount once the dialog is confirmed.
     */
    private var captcha: String? = null
    private lateinit var deleteAccountViewModel: DeleteAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_F5F5F5)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        hideTitleBar(true)
        captchaViewModel = ViewModelProvider.NewInstanceFactory().create(
            CaptchaViewModel::class.java
        )
        //获取国家列表
        countryViewModel = ViewModelProvider.NewInstanceFactory().create(
            CountryViewModel::class.java
        )
        deleteAccountViewModel = ViewModelProvider.NewInstanceFactory().create(
            DeleteAccountViewModel::class.java
        )
        autoFillCaptchaHelper = AutoFillCaptchaHelper(this)
        // A code taken from an incoming SMS is written straight into the captcha field.
        autoFillCaptchaHelper.setOnMsgReceiveListener(object :
            AutoFillCaptchaHelper.OnMsgReceiveListener {
            override fun onMsgReceive(verifyCode: String?) {
                binding.etCaptcha.setText(verifyCode)
            }
        })
        countHelper = CountHelper()
        // Uses the same button, string argument and label resource as startCountdown in
        // sendCodeObserver.
        countHelper.resumeCountdown(
            binding.btnGetCode, "3", R.string.txt_get_code
        )
        initView()
        request()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * 执行 删除账号
     */
    fun deleteAccount() {
        // Reached only from the dialog's confirm button, which appears after verification
        // succeeds, so captcha has already been checked as not empty.
        ProgressDialog.showProgress(this)
        deleteAccountViewModel.deleteAccount(captcha!!)
            .observe(this, deleteAccountObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown and unregisters the SMS helper, so neither calls back into the
        // destroyed screen.
        countHelper.cancelCountdown()
        autoFillCaptchaHelper.unregister()
    }

    private fun initView() {
        binding.niceSpinner.apply {
            textSize = 14f
            selectedIndex = 0
            setBackgroundResource(R.color.trans00_black)
            // The selected item is cast to CountryBean, so the spinner must hold only CountryBean
            // entries, as countryObserver supplies.
            setOnItemClickListener { position ->
                countryCode = (binding.niceSpinner.selectItem as CountryBean).internationalCode
            }
            // Wraps the shown text in parentheses; for example, "86" is displayed as "(86)".
            setNiceSpinnerTextFormatter { text: String ->
                SpannableString("($text)")
            }
        }
        binding.ivBack.setOnClickListener(this)
        binding.btnGetCode.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    private fun request() {
        //加载国家列表
        countryViewModel.loadCountries()
            .observe(this, countryObserver)

    }

    /**
     * If the list fails to load, the spinner is hidden and countryCode stays null; a successful
     * result with null data leaves the spinner unchanged.
     */
    private val countryObserver = Observer<ApiResult<*>?> {
        ProgressDialog.dismissProgress()
        if (it!!.isSuccess) {
            if (it.data == null) {
                return@Observer
            }
            val countryList = it.data as List<CountryBean>
            //过滤掉internationalCode为空的国家数据
            val filterBeans = ArrayList<CountryBean>()
            for (bean in countryList) {
                // Entries that are null or have an empty code are dropped; for example, [A("+84"),
                // B(""), null] becomes [A], and countryCode becomes "+84".
                if (bean == null || TextUtils.isEmpty(bean.internationalCode)) {
                    continue
                }
                filterBeans.add(bean)
            }
            if (!filterBeans.isEmpty()) {
                countryCode = filterBeans[0].internationalCode
            }
            binding.niceSpinner.visibility = View.VISIBLE
            binding.niceSpinner.attachDataSource(filterBeans)
        } else {
            binding.niceSpinner.visibility = View.GONE
        }
    }

    private fun checkPhone(): Boolean {
        // For the country codes this check accepts, the number is formatted with formatPhone; any
        // other code uses the trimmed text as typed.
        phoneNumber = if (LanguageType.isVietnamOrMalaysiaOrIndonesiaOrPhilippinesNumber(
                countryCode
            )
        ) {
            CommonUtil.formatPhone(binding.etPhone.text.toString().trim())
        } else {
            binding.etPhone.text.toString().trim()
        }
        // When the entry is empty, phoneNumber is left empty, so a later confirm press runs this
        // check again.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToastResId(this@DeleteAccountActivity, R.string.phone_is_null)
            return false
        }
        // The field gets back the number without the prefix; for example, code "86" and input "
        // 13800000000 " leave "13800000000" in the field and set phoneNumber to "8613800000000".
        binding.etPhone.setText(phoneNumber)
        phoneNumber = countryCode.orEmpty() + phoneNumber
        return true
    }

    /**
     * 获取验证码
     */
    private fun sendCode() {
        if (!checkPhone()) {
            return
        }
        ProgressDialog.showProgress(this@DeleteAccountActivity)
        // The code is requested through the reset-password endpoint, using the prefixed number.
        captchaViewModel.getResetPwdCode(phoneNumber!!)
            .observe(this, sendCodeObserver)
    }

    private val sendCodeObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            ToastUtil.showToast(this, it.msg)
            binding.etCaptcha.requestFocus()
            //弹出原生短信验证框
            autoFillCaptchaHelper.requestSmsConsent()
            // After a successful send, the screen asks for SMS consent and starts a 60-step
            // countdown on the get-code button.
            countHelper.startCountdown(60, binding.btnGetCode, "3", R.string.txt_get_code)
        } else {
            CommonUtil.showErrorMsg(this@DeleteAccountActivity, it.msg, it.ecode)
        }
    }

    private fun verifyCode() {
        //this phone 字段用于验证码 检测
        if (TextUtils.isEmpty(phoneNumber)) {
            if (!checkPhone()) {
                return
            }
        }
        // The entered code is not trimmed before it is checked or sent.
        captcha = binding.etCaptcha.text.toString()
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showToastResId(
                this@DeleteAccountActivity, R.string.toast_captcha_null
            )
            return
        }
        ProgressDialog.showProgress(this@DeleteAccountActivity)
        // Verifies the number and code together; only success opens the confirmation dialog.
        captchaViewModel.savePhone(phoneNumber!!, captcha!!)
            .observe(this, verifyCodeObserver)
    }


    private val verifyCodeObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            showDialog()
        } else {
            CommonUtil.showErrorMsg(this@DeleteAccountActivity, it.msg, it.ecode)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_get_code -> sendCode()
            R.id.btn_confirm -> verifyCode()
        }
    }

    /**
     * On success, logout and clearTask run before navigateToLogin; on failure, the server message
     * and error code are shown.
     */
    private val deleteAccountObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            ToastUtil.showToastResId(this, R.string.txt_delete_account_success)
            AppUtil.logout(this);
            clearTask();
            AppUtil.navigateToLogin();
        } else {
            CommonUtil.showErrorMsg(this@DeleteAccountActivity, it.msg, it.ecode)
        }
    }

    private fun showDialog() {
        val tips = StringBuilder(resources.getString(R.string.txt_delete_account_tips1))
            .append("\n")
        // start comes after the newline; for example, a 10-character first line gives start 11 and
        // end 11 plus the second line's length, so only the second line turns red.
        val start = tips.length
        tips.append(resources.getString(R.string.txt_delete_account_tips2))
        val end = tips.length
        val spannableStringBuilder = SpannableStringBuilder(tips)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                resources.getColor(
                    R.color.red_eb4141
                )
            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        DeleteAccountDialog.show(
            supportFragmentManager,
            resources.getString(R.string.txt_delete_account),spannableStringBuilder,
            object : DeleteAccountDialog.OnBtnClickListener {
                override fun onConfirmClick() {
                    deleteAccount()
                }

                // Cancelling only closes the dialog; the verified code stays in captcha, so the
                // dialog can be reopened by pressing confirm again.
                override fun onCancelClick() {
                }
            })
    }

    companion object {
        /**
         * Launches this screen from any Context; no extras are needed.
         */
        fun start(activity: Context) {
            activity.startActivity(Intent(activity, DeleteAccountActivity::class.java))
        }
    }

    override fun onPause() {
        // This override and those below it only wrap the super call in page and launch tracing.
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
