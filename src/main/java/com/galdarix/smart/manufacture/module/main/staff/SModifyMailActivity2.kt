/*
 * A staff user changes their email here in two network steps. The verify button requests a captcha
 * for the typed address. The next button then sends the address and captcha for verification, and
 * on success a second request updates the user's email. After the update succeeds, the local user
 * record is rewritten and a result screen opens. Text watchers keep the next button enabled only
 * while both fields are non-empty, and a 180-second timer locks the verify button after each
 * captcha request until it finishes.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.login.R
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.db.bean.SLocalUserInfoBean
import com.galdarix.mainlib.module.viewmodel.staff.SEmailCaptchaViewModel2
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.smart.manufacture.databinding.ActivityChangeMail2Binding
import com.galdarix.smart.manufacture.entity.staff.UpdateUser
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.UpdateMailViewModel
import com.umeng.pagesdk.PageManger

class SModifyMailActivity2 : BaseSToolbarActivity() {

    /**
     * Assigned in onCreate before initView runs; every observer and listener reads it, so none may
     * run earlier.
     */
    private lateinit var binding: ActivityChangeMail2Binding
    private lateinit var captchaViewModel2: SEmailCaptchaViewModel2
    /**
     * Set only by checkEmail; mailObserver writes this value into the local user record, not the
     * field's current text.
     */
    private var mail: String? = null
    private var captcha: String? = null
    private lateinit var mailViewModel: UpdateMailViewModel
    /**
     * Stays null until a captcha request succeeds; onDestroy cancels it so later ticks do not
     * write to the views of a finished activity.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SModifyMailActivity2::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Handles the captcha send result. Only on success does it focus the email field and lock the
     * verify button through countDownTime; on failure the button stays enabled for another try.
     */
    private val escaptchaObserver = Observer<ApiResult<Any>> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            ToastUtil.showToast(this@SModifyMailActivity2, apiResult.msg)
            binding.etMail.requestFocus()
            countDownTime()
        } else {
            CommonUtil.showErrorMsg(this@SModifyMailActivity2, apiResult.msg, apiResult.ecode)
        }
    }

    //邮箱验证返回
    private val emaiverifyObserver2 = Observer<ApiResult<Any>> { apiResult ->
        ProgressDialog.dismissProgress()
        // Verification passed, so this builds the update from the stored user id and the email
        // field text with filedType 3, and chains the update request. mailObserver is declared
        // below but is already initialized by the time this lambda runs, because property
        // initializers finish during construction.
        if (apiResult.isSuccess) {
            val updateUser = UpdateUser().apply {
                userId = PreferenceUtil.suserId
                email = binding.etMail.text.toString()
                filedType = 3
            }
            mailViewModel.updateMail(updateUser).observe(this, mailObserver as Observer<in ApiResult<*>>)
        } else {
            CommonUtil.showErrorMsg(this@SModifyMailActivity2, apiResult.msg, apiResult.ecode)
        }
    }

    //更新邮箱返回
    private val mailObserver = Observer<ApiResult<Any>> { apiResult ->
        if (apiResult.isSuccess) {
            // The success and failure branches both report the same event id, with true here and
            // false below. The user row is read, changed and written back through the DAO inside
            // this observer callback.
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0010", true)
            val user: SLocalUserInfoBean = AppDb.getInstance().sUserDao().getCurrentUser()
            user.email = mail
            LogUtil.logMessage("email:" + user.email)
            AppDb.getInstance().sUserDao().updateUser(user)
            ChangePhoneResActivity.start(this, false)
            finish()
        } else {
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0010", false)
            CommonUtil.showErrorMsg(this@SModifyMailActivity2, apiResult.msg, apiResult.ecode)
        }
    }

    /**
     * Enabled state and background always change together, so the button never looks active while
     * it is disabled.
     */
    private fun chgBg(mail: String?, captcha: String?) {
        if (TextUtils.isEmpty(mail) || TextUtils.isEmpty(captcha)) {
            binding.tvNext.isEnabled = false
            binding.tvNext.background =
                resources.getDrawable(R.drawable.login_rrect_radius8dp_bluec2d4ff_bg)
        } else {
            binding.tvNext.isEnabled = true
            binding.tvNext.background =
                resources.getDrawable(R.drawable.login_blue_btn_bg2)
        }
    }

    private fun countDownTime() {
        // The timer runs 180000 ms in 1000 ms steps. Integer division truncates, so a tick at
        // 179400 ms shows 179 followed by the seconds suffix.
        countDownTimer = object : CountDownTimer(180000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnVerify.text =
                    (millisUntilFinished / 1000).toString() + getString(R.string.login_ss)
            }

            override fun onFinish() {
                binding.btnVerify.isEnabled = true
                binding.btnVerify.text = getString(R.string.login_txt_get_code)
                // Cancelling inside onFinish adds nothing to the finished countdown.
                cancel()
            }
        }
        countDownTimer?.start()
        // The button is disabled only after the timer starts and is re-enabled only in onFinish,
        // so no second timer can start while one runs.
        binding.btnVerify.isEnabled = false
    }

    /**
     * Only emptiness is checked, not address format. The empty case shows a toast and returns
     * false. Otherwise setText writes the same text back, which fires the email watcher, and the
     * value is stored in mail.
     */
    private fun checkEmail(): Boolean {
        val mail2 = binding.etMail.text.toString()
        var isOk = true
        if (TextUtils.isEmpty(mail2)) {
            ToastUtil.showToastResId(this, R.string.login_mail_is_null)
            isOk = false
        } else {
            binding.etMail.setText(mail2)
            mail = mail2
        }
        return isOk
    }

    private fun getCaptcha() {
        if (!checkEmail()) {
            return
        }
        ProgressDialog.showProgress(this@SModifyMailActivity2)
        LogUtil.logMessage("email==$mail")
        val verifyCd = VerifyCd()
        verifyCd.email = binding.etMail.text.toString()
        // The cast adapts the observer to the view model's LiveData type. Each tap adds an
        // observation of a newly returned LiveData.
        captchaViewModel2.sendEmailCaptchaV2(verifyCd).observe(this, escaptchaObserver as Observer<in ApiResult<Any?>>)
    }

    private fun initListener() {
        binding.btnVerify.setOnClickListener { getCaptcha() }
        binding.tvNext.setOnClickListener { saveEamil() }
    }

    private fun initView() {
        // Calling the factory's create directly makes plain instances held in no ViewModelStore,
        // so they are not kept across configuration changes.
        captchaViewModel2 =
            ViewModelProvider.NewInstanceFactory().create(SEmailCaptchaViewModel2::class.java)
        mailViewModel =
            ViewModelProvider.NewInstanceFactory().create(UpdateMailViewModel::class.java)

        // Sets the starting button state from whatever the fields hold before any typing.
        val mail2 = binding.etMail.text.toString()
        val captcha = binding.etVerycode.text.toString()
        chgBg(mail2, captcha)
        binding.etVerycode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            // Both fields are read again instead of using s, so an edit to either field
            // re-evaluates the pair.
            override fun afterTextChanged(s: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                val mail2 = binding.etMail.text.toString()
                val captcha = binding.etVerycode.text.toString()
                chgBg(mail2, captcha)
            }
        })
        binding.etMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            // Same check as the captcha watcher; checkEmail's setText also lands here.
            override fun afterTextChanged(s: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                val mail2 = binding.etMail.text.toString()
                val captcha = binding.etVerycode.text.toString()
                chgBg(mail2, captcha)
            }
        })
    }

    /**
     * saveEamil repeats the empty-email check, because the button's enabled state can lag behind,
     * then requires a captcha before starting the verification request.
     */
    private fun saveEamil() {
        if (!checkEmail()) {
            return
        }
        // captcha is stored in the field but read only within this method.
        captcha = binding.etVerycode.text.toString()
        val mail2 = binding.etMail.text.toString()
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showToastResId(this, R.string.login_toast_captcha_null)
        } else {
            ProgressDialog.showProgress(this)
            val verifyCd = VerifyCd()
            verifyCd.email = mail2
            verifyCd.verificationCode = captcha
            LogUtil.logMessage("mail2:$mail2")
            // The result goes to emaiverifyObserver2, which on success starts the update request
            // handled by mailObserver.
            captchaViewModel2.saveEmailV2(verifyCd).observe(this, emaiverifyObserver2 as Observer<in ApiResult<Any?>>)
        }
    }

    /**
     * The trace calls bracket super.onCreate and the view setup, and binding is inflated before
     * initView, which needs it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        binding = ActivityChangeMail2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        isWater(true)
        setTitle(getString(com.galdarix.smart.manufacture.R.string.new_email))
        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onDestroy() {
        // Stops any running countdown before the activity is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
